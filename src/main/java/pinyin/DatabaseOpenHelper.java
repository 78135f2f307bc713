/*
 * Opens the chat database (one file per signed-in user, named by ChatBoxCache) and creates its
 * tables. On a schema change the tables are dropped and made again: the chat data is a cache that
 * the server's sync fills anew.
 */
package pinyin;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import dao.DaoMaster;

public class DatabaseOpenHelper extends DaoMaster.OpenHelper {

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
