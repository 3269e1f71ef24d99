package com.Pelnevel.jeemainsolvedpapers.notification;

import androidx.room.g_2;
import androidx.room.l;
import androidx.room.s.e_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDatabase_Impl extends NotificationDatabase {
    private volatile NotificationDao _notificationDao;

    @Override
    protected b.q.a.c_2 f(androidx.room.a_2 configuration) {
        // Schema version 2; raising it without a migration leads to the destructive path below.
        l _openCallback = new l(configuration, new l.a_2(2) {
            @Override
            public void a(b.q.a.b_2 _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `imageUrl` TEXT, `url` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash written here must match the first hash passed to the open
                // callback; a mismatch with the stored schema makes opening fail.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ea03b2fd33d232d461c93e15dcb7554')");
            }

            @Override
            public void b(b.q.a.b_2 _db) {
                // Dropping the table discards all stored notifications before the registered
                // callbacks run.
                _db.execSQL("DROP TABLE IF EXISTS `Notification`");
                if (NotificationDatabase_Impl.this.g != null) {
                    for(int _i = 0, _size = NotificationDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        NotificationDatabase_Impl.this.g.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void c(b.q.a.b_2 _db) {
                if (NotificationDatabase_Impl.this.g != null) {
                    for(int _i = 0, _size = NotificationDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        NotificationDatabase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(b.q.a.b_2 _db) {
                // The open database is recorded before callbacks run so they can use it.
                NotificationDatabase_Impl.this.a = _db;
                NotificationDatabase_Impl.this.m(_db);
                if (NotificationDatabase_Impl.this.g != null) {
                    for(int _i = 0, _size = NotificationDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        NotificationDatabase_Impl.this.g.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(b.q.a.b_2 _db) {
            }

            @Override
            public void f(b.q.a.b_2 _db) {
                // Runs before migrations.
                androidx.room.s.c_2.a(_db);
            }

            @Override
            protected l.b_2 g(b.q.a.b_2 _db) {
                final HashMap<String, e_2.a_2> _columnsNotification = new HashMap<String, e_2.a_2>(4);
                // Only id is a primary key, at position 1; the other columns have position 0.
                _columnsNotification.put("id", new e_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsNotification.put("name", new e_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsNotification.put("imageUrl", new e_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
                _columnsNotification.put("url", new e_2.a_2("url", "TEXT", false, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysNotification = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesNotification = new HashSet<e_2.d_2>(0);
                final e_2 _infoNotification = new e_2("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final e_2 _existingNotification = e_2.a(_db, "Notification");
                // The table found on disk must match this exact column, foreign key and index set,
                // or opening is rejected with both descriptions in the message.
                if (!_infoNotification.equals(_existingNotification)) {
                    return new l.b_2(false, "Notification(com.Pelnevel.jeemainsolvedpapers.model.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
                return new l.b_2(true, null);
            }
        }, "7ea03b2fd33d232d461c93e15dcb7554", "585a103d7d9d09ef5dd3a07cd9a3b4f7");
        // The file name and open callback come from the configuration; the helper factory in the
        // configuration builds the actual helper.
        final b.q.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.q.a.c_2.b_2.a(configuration.b);
        _sqliteConfigBuilder.c(configuration.c);
        _sqliteConfigBuilder.b(_openCallback);
        final b.q.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        final b.q.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected g_2 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only the Notification table is tracked, with no shadow tables or views.
        return new g_2(this, _shadowTablesMap, _viewTables, "Notification");
    }

    @Override
    public NotificationDao getNotificationDao() {
        // Double-checked creation: the volatile field lets the unlocked read see a fully built
        // DAO, and the lock ensures only one is created.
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
