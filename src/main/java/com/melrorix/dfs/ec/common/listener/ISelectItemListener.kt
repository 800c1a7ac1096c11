/*
 * Callback that receives a single selected item of type T.
 */
package com.melrorix.dfs.ec.common.listener

interface ISelectItemListener<T> {
    fun onSelect(item: T)
}
