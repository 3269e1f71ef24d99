/*
 * Implements NotificationDatabase for Room: it defines the single Notification table, creates it
 * in a new file, checks on open that an existing table matches the expected columns, and hands out
 * the DAO. createOpenHelper wraps a RoomOpenHelper delegate in the SQLite helper built from the
 * configuration's factory, and createInvalidationTracker registers Notification for change
 * tracking. The delegate forwards create, open and destructive-migration events to every callback
 * in mCallbacks. clearAllTables empties the table inside a transaction and then reclaims file
 * space. The DAO is created at most once per database instance and shared by all callers.
 */
package com.Pelnevel.jeemainsolvedpapers.notification;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDatabase_Impl extends NotificationDatabase {
    // Volatile so a DAO stored inside the lock in getNotificationDao is visible to threads that
    // read the field without the lock.
    private volatile NotificationDao _notificationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version; the two hash strings after the delegate are compared by
        // RoomOpenHelper with the identity stored in room_master_table when an existing file is
        // opened.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT means SQLite never reuses the id of a deleted row; name, imageUrl
                // and url accept NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `imageUrl` TEXT, `url` TEXT)");
                // room_master_table keeps one row with id 42 holding the schema identity hash;
                // INSERT OR REPLACE overwrites that row instead of adding another.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ea03b2fd33d232d461c93e15dcb7554')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Dropping the table discards every stored notification; each registered callback
                // is then told through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `Notification`");
                if (NotificationDatabase_Impl.this.mCallbacks != null) {
                    for(int _i = 0, _size = NotificationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        NotificationDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Only notifies callbacks; the tables themselves are made in createAllTables.
                if (NotificationDatabase_Impl.this.mCallbacks != null) {
                    for(int _i = 0, _size = NotificationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        NotificationDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored and the invalidation tracker set up before any
                // callback runs, so a query issued from a callback finds a ready database with
                // change tracking active.
                NotificationDatabase_Impl.this.mDatabase = _db;
                NotificationDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (NotificationDatabase_Impl.this.mCallbacks != null) {
                    for(int _i = 0, _size = NotificationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        NotificationDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers before the migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected layout of Notification: the fourth Column argument is the primary-key
                // position, so id is key column 1 and the other three are 0; every column has
                // notNull false, matching the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(4);
                _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsNotification.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsNotification.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                _columnsNotification.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
                // Any difference in columns, types, keys or indices fails validation, and the
                // message shows both the expected and the found layout; here both the foreign-key
                // and index sets are empty.
                if (!_infoNotification.equals(_existingNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "Notification(com.Pelnevel.jeemainsolvedpapers.model.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7ea03b2fd33d232d461c93e15dcb7554", "585a103d7d9d09ef5dd3a07cd9a3b4f7");
        // The helper comes from the factory in the configuration, and name carries the file name
        // given to Room's builder, which getDatabase sets to "myDB".
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No full-text-search shadow tables and no views, so both maps are empty and Notification
        // is the only table watched for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Notification");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, because the delete, checkpoint and VACUUM below block
        // on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Notification`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so a failed delete still closes the transaction; the
            // FULL WAL checkpoint then moves logged pages into the main file, and VACUUM runs only
            // when no outer transaction is still open, since SQLite rejects VACUUM inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public NotificationDao getNotificationDao() {
        // The fast path returns the cached DAO without locking; the check repeats inside the lock,
        // so two threads that both see null still create only one NotificationDaoImpl.
        if (_notificationDao != null) {
            return _notificationDao;
        } else {
            synchronized(this) {
                if(_notificationDao == null) {
                    _notificationDao = new com.Pelnevel.jeemainsolvedpapers.notification.NotificationDaoImpl(this);
                }
                return _notificationDao;
            }
        }
    }
}
