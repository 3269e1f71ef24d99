/*
 * Shows the stored notifications as a one-column list and lets the user open or delete each one.
 * On create it applies the theme and builds the toolbar and adapter. It then reads every
 * notification on a computation thread and hands the result to the main thread, where each one is
 * wrapped in a MainModel and appended to the list given to the adapter. Deleting asks for
 * confirmation, removes the row by id in the background, and rebuilds the list from a fresh query.
 * Views are looked up through a per-activity cache.
 */
package com.Pelnevel.jeemainsolvedpapers.notification;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.Pelnevel.jeemainsolvedpapers.AppKeys;
import com.Pelnevel.jeemainsolvedpapers.MainActivity;
import com.Pelnevel.jeemainsolvedpapers.R;
import com.Pelnevel.jeemainsolvedpapers.adapter.NotificationAdapter;
import com.Pelnevel.jeemainsolvedpapers.model.MainModel;
import com.Pelnevel.jeemainsolvedpapers.model.Notification;
import com.Pelnevel.jeemainsolvedpapers.util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class NotificationOpen extends AppCompatActivity {

    /**
     * Both fields are assigned on the computation thread by the callables in loadNotifications and
     * deleteItem each time those run.
     */
    private NotificationDatabase database;
    private NotificationDao notificationDao;

    /**
     * Rows handed to the adapter and changed only on the main thread. The row at a clicked
     * position supplies the id, url and name used by the click handlers.
     */
    private final ArrayList<MainModel> notifications = new ArrayList<>();

    public NotificationAdapter main_adapter_text;

    /**
     * Created lazily by findCachedViewById and keyed by layout id.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied only while the index flag is false or absent. It is set before
        // super.onCreate so it is in place when the layout is inflated.
        SharedPreferences sharedPref = getSharedPreferences(AppKeys.instance.getUrlKey(), MODE_PRIVATE);
        if (!sharedPref.getBoolean(AppKeys.instance.getIndexKey(), false))
            AppUtils.setMyTheme(this, getSharedPreferences(AppKeys.instance.getPositionKey(), MODE_PRIVATE).getInt(AppKeys.instance.getDefaultKey(), 0));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityclass_11_12);

        // Order matters: the adapter must exist before loadNotifications calls
        // getMain_adapter_text().notifyDataSetChanged() on the result.
        setupToolbar();
        setupRecyclerView();
        loadNotifications();
    }

    private void setupToolbar() {
        // Navigation clicks go through onBackPressed, so the toolbar arrow and the system back key
        // share the same 'name' extra handling.
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar));
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(view -> onBackPressed());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setHomeButtonEnabled(true);
        }
        ((Toolbar) findCachedViewById(R.id.toolbar)).setTitle("Notifications");
    }

    private void loadNotifications() {
        // The callable reads off the main thread, and observeOn moves delivery back to the main
        // thread before the list and adapter are touched.
        Observable.fromCallable(new Callable<List<Notification>>() {
            @Override
            public List<Notification> call() {
                database = NotificationDatabase.Companion.getDatabase(NotificationOpen.this);
                notificationDao = database != null ? database.getNotificationDao() : null;

                // Stays null when no database or DAO is available, and the consumer then adds
                // nothing.
                List<Notification> all = null;
                if (database != null) {
                    NotificationDao dao = database.getNotificationDao();
                    if (dao != null) {
                        all = dao.getAll();
                    }
                }
                return all;
            }
        })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(new Consumer<List<Notification>>() {
                @Override
                public void accept(List<Notification> notifications) {
                    // The parameter shadows the field, so the field is reached through
                    // NotificationOpen.this. Rows are appended to what is already there, and a
                    // null name becomes the text "null" through String.valueOf.
                    if (notifications != null) {
                        for (Notification it : notifications) {
                            NotificationOpen.this.notifications.add(
                                new MainModel(String.valueOf(it.getName()), 0, 0, null, null,
                                    null, null, it.getImageUrl(), it.getUrl(), it.getId())
                            );
                        }
                    }
                    getMain_adapter_text().notifyDataSetChanged();
                    // Checked after the refresh, so an empty table shows the snackbar on the
                    // coordinator layout.
                    if (NotificationOpen.this.notifications.size() == 0) {
                        AppUtils.showSnackbar(
                            NotificationOpen.this,
                            (CoordinatorLayout) findCachedViewById(R.id.coordinator_product_info),
                            "No Notifications, Please Come Back Later!"
                        );
                    }
                }
            })
            .subscribe();
    }

    private void setupRecyclerView() {
        // Built around the field list before any load finishes, so it starts empty and is updated
        // through notifyDataSetChanged.
        main_adapter_text =
            new NotificationAdapter(notifications, this, new NotificationAdapter.NotificationListener() {
                @Override
                public void onItemClick(View view, int position, ImageView btn) {
                    // Sends the row's getAmazurl value under buttonIdKey and its name under the
                    // filter key.
                    Intent intent = new Intent(NotificationOpen.this, NotificationInside.class);
                    intent.putExtra(
                        AppKeys.buttonIdKey,
                        notifications.get(position).getAmazurl()
                    );
                    intent.putExtra(
                        AppKeys.instance.getFilterKey(),
                        notifications.get(position).getName()
                    );
                    startActivity(intent);
                }

                @Override
                public void onDeleteClick(View view, int position, ImageView btn) {
                    MaterialDialog dialog = new MaterialDialog(NotificationOpen.this, MaterialDialog.getDEFAULT_BEHAVIOR());
                    // Titles count from one, so the row at position 0 shows the delete text
                    // followed by 1.
                    dialog.title(null, NotificationOpen.this.getString(R.string.delete) + " " + (position + 1));
                    dialog.message(R.string.areyousuredelete, null, null);
                    dialog.negativeButton(R.string.cancel, null, null);
                    // Only the positive button deletes. Cancel has no callback.
                    dialog.positiveButton(R.string.yes, null, new Function1<MaterialDialog, Unit>() {
                        @Override
                        public Unit invoke(MaterialDialog it) {
                            deleteItem(position);
                            return Unit.INSTANCE;
                        }
                    });
                    dialog.show();
                }
            });

        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(NotificationOpen.this, 1);
        ((RecyclerView) findCachedViewById(R.id.recycler_view_main)).setHasFixedSize(true);
        ((RecyclerView) findCachedViewById(R.id.recycler_view_main)).setLayoutManager(mLayoutManager);
        ((RecyclerView) findCachedViewById(R.id.recycler_view_main)).setAdapter(main_adapter_text);
        if (notifications.isEmpty()) onEmptyList();
    }

    private void onEmptyList() {
    }

    private void deleteItem(int position) {
        // The row id is read here on the main thread, where the list is cleared and refilled.
        final Integer id = notifications.get(position).getId();
        Observable.fromCallable(new Callable<List<Notification>>() {
            @Override
            public List<Notification> call() {
                // Deletes first and then queries in the same callable, so the list read back never
                // includes the removed row.
                database = NotificationDatabase.Companion.getDatabase(NotificationOpen.this);
                notificationDao = database != null ? database.getNotificationDao() : null;
                if (notificationDao != null) {
                    notificationDao.deleteById(id);
                }

                List<Notification> all = null;
                if (database != null) {
                    NotificationDao dao = database.getNotificationDao();
                    if (dao != null) {
                        all = dao.getAll();
                    }
                }
                return all;
            }
        })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(new Consumer<List<Notification>>() {
                @Override
                public void accept(List<Notification> notifications) {
                    // Clears before refilling, so positions match the fresh query order. Unlike
                    // loadNotifications, no snackbar is shown when the result is empty.
                    NotificationOpen.this.notifications.clear();
                    if (notifications != null) {
                        for (Notification it : notifications) {
                            NotificationOpen.this.notifications.add(
                                new MainModel(String.valueOf(it.getName()), 0, 0, null, null,
                                    null, null, it.getImageUrl(), it.getUrl(), it.getId())
                            );
                        }
                    }
                    getMain_adapter_text().notifyDataSetChanged();
                }
            })
            .subscribe();
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        String extra = intent.getStringExtra("name");

        // With no 'name' extra, only the default back behaviour runs. With one, MainActivity
        // starts as the root of a new, cleared task and this activity finishes before
        // super.onBackPressed runs.
        if (extra == null) {
        } else {
            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }
        super.onBackPressed();
    }

    public final NotificationAdapter getMain_adapter_text() {
        return main_adapter_text;
    }

    // Looks a view up once and keeps it by id for later calls.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null result is stored too, but get returns null for it again, so a missing view is
        // looked up anew on each call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
