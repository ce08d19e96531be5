/*
 * Opens the app's SQLite file through ORMLite and creates the table for Emoj on first use.
 * onCreate runs only when the database doesn't exist yet.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valberex.tomato.bean.emoj.Emoj;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * ORMLite helper of the app database; EmojDao gets it through OpenHelperManager.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "tomato.db";
    /**
     * Raising this makes the open helper call onUpgrade with the old and new numbers instead of
     * onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // The table layout comes from the ORMLite annotations on Emoj.
            TableUtils.createTable(connectionSource, Emoj.class);
        } catch (SQLException e) {
            // onCreate can't throw the checked SQLException, so it is wrapped and opening the
            // database fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
