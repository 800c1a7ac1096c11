/*
 * Stand-in for the app-level mapper that the data-binding build step generates: it collects the app's
 * mapper, and through it the mappers of the shell and shop libraries.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenridor.melrorixEnMobile.DataBinderMapperImpl());
    }
}
