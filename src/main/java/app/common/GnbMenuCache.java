/*
 * Caches navigation menu entries in a local SQLite table and reads them back in the order of a
 * stored column. When no row comes back, getMenuItems builds a fixed list of twelve entries from
 * string resources and AppConfig.SECURE_BASE_URL. open() must run before clearAll, getMenuItems,
 * saveMenuItem or close, because it creates the helper and sets the database field they use.
 * Table, column and SQL text all come from helper calls.
 */
package app.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melrorix.dfs.ec.common.data.GnbMenuItem;
import com.melrorix.dfs.ec.common.util.Logger;
import com.zenridor.melrorixEnMobile.R;

import java.util.ArrayList;

public class GnbMenuCache {

    private static final String MENU_TABLE = DeviceUtil2.decodeXorString("");
    private static final String MENU_ORDER = NavigationHelper.decodeXorString("");
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on databases already created at a
     * lower version.
     */
    private static final int DATABASE_VERSION = 3;

    /**
     * Both the helper and the database are set by open() and stay null until then.
     */
    private DBOpenHelper dbHelper;
    private SQLiteDatabase database;
    private Context context;

    public GnbMenuCache(Context context){
        this.context = context;
    }

    /**
     * Deletes every row of the named table (null where clause) and leaves the database open.
     */
    public void clearAll(){
        this.database.delete(NavigationHelper.decodeXorString(""), null, null);
    }

    public ArrayList<GnbMenuItem> getMenuItems(){
        ArrayList<GnbMenuItem> menuItems = new  ArrayList<GnbMenuItem>();
        // No selection, grouping or having is given; the last argument is the ORDER BY clause, so
        // rows arrive sorted by it.
        Cursor cursor  = this.database.query(DeviceUtil2.decodeXorString(""), null, null, null, null, null, NavigationHelper.decodeXorString(""));
        if(null != cursor ) {
            while (cursor.moveToNext()) {
                int index = 0;
                GnbMenuItem menuItem = new GnbMenuItem();
                // Each named column must be present in the result, because getColumnIndex returns
                // -1 for a missing name.
                index = cursor.getInt(cursor.getColumnIndex(DeviceUtil2.decodeXorString("")));
                String text = cursor.getString(cursor.getColumnIndex(NavigationHelper.decodeXorString("")));
                String link = cursor.getString(cursor.getColumnIndex(DeviceUtil2.decodeXorString("")));
                menuItem.setPosition(index);
                menuItem.setText(text);
                menuItem.setLink(link);
                menuItems.add(menuItem);
            }
            cursor.close();
        }
        // The defaults are used only when the loop read no row. Each position is the list size
        // before its add, so the home entry gets 0 and the wish list entry gets 11.
        if(menuItems.size() == 0) {
            // The first entry links to the base address itself, and every later one appends a path
            // to it.
            String basePath = AppConfig.SECURE_BASE_URL;
            menuItems.add( new GnbMenuItem(menuItems.size(), context.getResources().getString(R.string.sdb_home), basePath));
            menuItems.add( new GnbMenuItem(menuItems.size(), context.getResources().getString(R.string.sdb_melrorix_club), basePath + NavigationHelper.decodeXorString("")));
            menuItems.add( new GnbMenuItem(menuItems.size(), context.getResources().getString(R.string.sdb_hotsale), basePath + DeviceUtil2.decodeXorString("")));
            menuItems.add( new GnbMenuItem(menuItems.size(), context.getResources().getString(R.string.sdb_bestshop), basePath + NavigationHelper.decodeXorString("")));
            menuItems.add( new GnbMenuItem(menuItems.size(), context.getResources().getString(R.string.sdb_event), basePath + DeviceUtil2.decodeXorString("")));
            menuItems.add( new GnbMenuItem(menuItems.size(), context.getResources().getString(R.string.sdb_fastshop), basePath + NavigationHelper.decodeXorString("")));
            menuItems.add( new GnbMenuItem(menuItems.size(), context.getResources().getString(R.string.sdb_koreashop), basePath + DeviceUtil2.decodeXorString("")));
            menuItems.add( new GnbMenuItem(menuItems.size(), context.getResources().getString(R.string.sdb_new), basePath + NavigationHelper.decodeXorString("")));
            menuItems.add( new GnbMenuItem(menuItems.size(), context.getResources().getString(R.string.sdb_promotion), basePath + DeviceUtil2.decodeXorString("")));
            menuItems.add( new GnbMenuItem(menuItems.size(), context.getResources().getString(R.string.sdb_star), basePath + NavigationHelper.decodeXorString("")));
            menuItems.add( new GnbMenuItem(menuItems.size(), context.getResources().getString(R.string.quick_menu_05), basePath + DeviceUtil2.decodeXorString("")));
            menuItems.add( new GnbMenuItem(menuItems.size(), context.getResources().getString(R.string.wish_list), basePath + NavigationHelper.decodeXorString("")));
        }
        return menuItems;
    }

    /**
     * Closes through the helper, which also closes the database it opened. open() must have run
     * first.
     */
    public void close() {
        this.dbHelper.close();
    }


    /**
     * Builds a new helper on every call. If the writable database cannot be opened, a read-only
     * one is used instead, and then writes through clearAll or saveMenuItem can fail.
     */
    public DBOpenHelper open() {
        this.dbHelper = new DBOpenHelper(this.context);
        try{
            this.database = dbHelper.getWritableDatabase();
        }catch(Exception e){
            this.database = dbHelper.getReadableDatabase();
        }
        return this.dbHelper;
    }

    /**
     * This is a non-static inner class, so each helper keeps a reference to its GnbMenuCache.
     */
    public class DBOpenHelper extends SQLiteOpenHelper {

        public DBOpenHelper(Context context) {
            // Opens the named database file with the default cursor factory at DATABASE_VERSION.
            super(context, DeviceUtil2.decodeXorString(""), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The create statement runs in its own transaction. If it throws, the stack trace is
            // printed, setTransactionSuccessful is skipped and endTransaction rolls the work back.
            db.beginTransaction();
            try{
                db.execSQL(TextDecoder.decode(""));
                db.setTransactionSuccessful();
            }catch(Exception e){
                e.printStackTrace();
            }finally{
                db.endTransaction();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // oldVersion and newVersion are not read. Every upgrade runs the same statement and
            // then the same recreate step, whatever versions are involved.
            Logger.d(DeviceUtil2.decodeXorString(""), TextDecoder.decode(""));
            db.execSQL(DeviceUtil2.decodeXorString(""));
            db.beginTransaction();
            try{
                db.execSQL(TextDecoder.decode(""));
                db.setTransactionSuccessful();
            }catch(Exception e){
                e.printStackTrace();
            }finally{
                db.endTransaction();
            }
        }
    }

    /**
     * Adds one row per call from position, text and link, with no duplicate check in this method;
     * saving an item twice inserts it twice unless the table schema prevents it.
     */
    public void saveMenuItem(GnbMenuItem menuItem){
        ContentValues values = new ContentValues();
        values.put(DeviceUtil2.decodeXorString(""), menuItem.getPosition());
        values.put(NavigationHelper.decodeXorString(""), menuItem.getText());
        values.put(DeviceUtil2.decodeXorString(""), menuItem.getLink());
        this.database.insert(NavigationHelper.decodeXorString(""), null, values);
    }
}
