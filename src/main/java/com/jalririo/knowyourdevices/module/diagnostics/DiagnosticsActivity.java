/*
 * Shows a list of device status checks with a footer of manual hardware tests. initTests builds
 * seven StatusCheck objects in an ObservableArrayList, binds them to a DiagnosticsAdapter on
 * listView and registers callbacks. From then on, a change to any check's statusLevel re-sorts the
 * list and refreshes the adapter. onPause stops the checks and removes the callbacks, onResume
 * adds them back and restarts the checks, and the refresh menu item rebuilds the whole set. The
 * footer cards open test screens; two of them send results back through onActivityResult into
 * footer text views, and a biometric dialog writes pass or fail text.
 */
package com.jalririo.knowyourdevices.module.diagnostics;

import devicestatus.BatteryStatus;
import devicestatus.DiskStatus;
import devicestatus.GpsStatus;
import devicestatus.MemoryStatus;
import devicestatus.NetworkQualityStatus;
import devicestatus.StaticNetworkStatus;
import devicestatus.StatusCheck;
import devicestatus.TimeStatus;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.binding.ListViewBinding;

import biometriccallback.BiometricCallback;

import biometricdialog.BaseBiometricDialog;
import biometricdialog.BiometricDialog;

import com.jalririo.knowyourdevices.R;
import com.jalririo.knowyourdevices.module.testing.DisplayTest;
import com.jalririo.knowyourdevices.module.testing.MultiTouchActivity;
import com.jalririo.knowyourdevices.module.testing.SensorsTesting;
import com.jalririo.knowyourdevices.module.testing.TouchSensor;
import com.jalririo.knowyourdevices.module.testing.Vibration;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.List;

import adapters.DiagnosticsAdapter;

public class DiagnosticsActivity extends AppCompatActivity {

    /**
     * Null until initTests runs, which pauseTests, startTests and sortTests guard against.
     */
    public ObservableList<StatusCheck> tests;
    public DiagnosticsAdapter adapter;
    /**
     * One callback instance is shared by all checks and created only once, so unregisterCallbacks
     * can remove the same object that was added.
     */
    public Observable.OnPropertyChangedCallback testObserver;
    public ObservableList.OnListChangedCallback listObserver;
    public ListView listView;
    public View footerView;

    /**
     * Lets the anonymous biometric callback reach the footer to write its result.
     */
    public static View getFooterView(DiagnosticsActivity diagnosticsActivity) {
        return diagnosticsActivity.footerView;
    }

    /**
     * Stops every check's refresh before removing the callbacks.
     */
    public void pauseTests() {
        List<StatusCheck> list = this.tests;
        if (list == null) {
            return;
        }
        for (StatusCheck statusCheck : list) {
            statusCheck.stopRefresh();
        }
        unregisterCallbacks();
    }

    /**
     * Does nothing until registerCallbacks has created testObserver.
     */
    public void addTestObserver(StatusCheck statusCheck) {
        Observable.OnPropertyChangedCallback callback = this.testObserver;
        if (callback == null) {
            return;
        }
        statusCheck.statusLevel.addOnPropertyChangedCallback(callback);
    }

    /**
     * Reuses existing callback objects rather than making new ones, so later removal matches.
     * tests must be non-null here.
     */
    public void registerCallbacks() {
        if (this.testObserver == null) {
            this.testObserver = new Observable.OnPropertyChangedCallback() {
                public void onPropertyChanged(Observable sender, int i) {
                    DiagnosticsActivity.this.sortTests();
                }
            };
        }
        for (StatusCheck statusCheck : this.tests) {
            addTestObserver(statusCheck);
        }
        if (this.listObserver == null) {
            this.listObserver = new ObservableList.OnListChangedCallback() {
                public void onItemRangeChanged(ObservableList sender, int start, int count) {
                }

                public void onItemRangeInserted(ObservableList sender, int start, int count) {
                    // Checks added to the list later get the same status observer, so they also
                    // trigger re-sorting.
                    for (int position = start; position < start + count; position++) {
                        DiagnosticsActivity.this.addTestObserver((StatusCheck) sender.get(position));
                    }
                }

                public void onItemRangeMoved(ObservableList sender, int from, int to, int count) {
                }

                public void onItemRangeRemoved(ObservableList sender, int start, int count) {
                    for (int position = start; position < start + count; position++) {
                        DiagnosticsActivity.this.removeTestObserver((StatusCheck) sender.get(position));
                    }
                }

                public void onChanged(ObservableList sender) {
                }
            };
        }
        // The list callback attaches observers to checks inserted after this point; the loop above
        // covers the checks already present.
        this.tests.addOnListChangedCallback(this.listObserver);
    }

    public void startTests() {
        List<StatusCheck> list = this.tests;
        if (list == null) {
            return;
        }
        for (StatusCheck statusCheck : list) {
            statusCheck.startRefresh();
        }
    }

    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary)));
        actionBar.setTitle("Device Diagnosis");
    }

    /**
     * Each call makes a new list and adapter; listView must already be set. Refresh calls
     * pauseTests first so that the callbacks are taken off the old list.
     */
    public void initTests() {
        Context baseContext = getBaseContext();
        this.tests = new ObservableArrayList<>();
        this.tests.add(new BatteryStatus(baseContext));
        this.tests.add(new DiskStatus(baseContext));
        this.tests.add(new MemoryStatus(baseContext));
        this.tests.add(new TimeStatus(baseContext));
        this.tests.add(new StaticNetworkStatus(baseContext));
        this.tests.add(new NetworkQualityStatus(baseContext));
        this.tests.add(new GpsStatus(baseContext));
        this.adapter = new DiagnosticsAdapter(baseContext, this.tests);
        this.listView.setAdapter(this.adapter);
        // Registered after the seven checks are added, so the loop in registerCallbacks attaches
        // an observer to each of them.
        registerCallbacks();
    }

    /**
     * The order comes from StatusCheck's natural ordering; the adapter is then told to redraw with
     * the new order.
     */
    public void sortTests() {
        ObservableList<StatusCheck> list = this.tests;
        if (list == null) {
            return;
        }
        Collections.sort(list);
        this.adapter.notifyDataSetChanged();
    }

    public void removeTestObserver(StatusCheck statusCheck) {
        Observable.OnPropertyChangedCallback callback = this.testObserver;
        if (callback == null) {
            return;
        }
        statusCheck.statusLevel.removeOnPropertyChangedCallback(callback);
    }

    /**
     * tests must be non-null whenever either callback exists; pauseTests checks this before
     * calling.
     */
    public void unregisterCallbacks() {
        if (this.testObserver != null) {
            for (StatusCheck statusCheck : this.tests) {
                removeTestObserver(statusCheck);
            }
        }
        if (this.listObserver != null) {
            this.tests.removeOnListChangedCallback(this.listObserver);
        }
    }

    /**
     * Request codes 1000 and 1001 are the ones used by the display and touch test cards in
     * onCreate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        StringBuilder stringBuilder;
        if (requestCode == 1000) {
            // Cancelled or failed results leave the footer text
            // unchanged.
            if (resultCode == RESULT_OK) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("Screen Test - ");
                // A missing "result" extra makes getStringExtra return null, which StringBuilder
                // appends as the text "null".
                stringBuilder.append(intent.getStringExtra("result"));
                ((TextView) this.footerView.findViewById(R.id.textView25)).setText(stringBuilder.toString());
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The touch test writes the same "Screen Test - " prefix, but only on RESULT_OK and
            // into a different footer view.
            stringBuilder = new StringBuilder();
            stringBuilder.append("Screen Test - ");
            stringBuilder.append(intent.getStringExtra("result"));
            ((TextView) this.footerView.findViewById(R.id.textView28)).setText(stringBuilder.toString());
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_diagnostics);
        setupActionBar();
        // listView comes from the binding that DataBindingUtil.setContentView returns, which sets
        // the layout as the content again.
        this.listView = ((ListViewBinding) DataBindingUtil.setContentView(this, R.layout.activity_diagnostics)).listView;
        // Inflated without a parent because ListView lays the footer out itself.
        this.footerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.advance_testing, null, false);
        // The footer is added before initTests sets the adapter, an order that older ListView
        // versions require.
        this.listView.addFooterView(this.footerView);
        this.footerView.findViewById(R.id.cv_display_test).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Started for a result so that onActivityResult can show the outcome under request
                // code 1000.
                DiagnosticsActivity.this.startActivityForResult(new Intent(DiagnosticsActivity.this, DisplayTest.class), 1000);
            }
        });
        this.footerView.findViewById(R.id.cv_touch_test).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                DiagnosticsActivity.this.startActivityForResult(new Intent(DiagnosticsActivity.this, MultiTouchActivity.class), 1001);
            }
        });
        this.footerView.findViewById(R.id.cv_torch_test).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                DiagnosticsActivity.this.startActivity(new Intent(DiagnosticsActivity.this, TouchSensor.class));
            }
        });
        this.footerView.findViewById(R.id.cv_vibration_test).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                DiagnosticsActivity.this.startActivity(new Intent(DiagnosticsActivity.this, Vibration.class));
            }
        });
        this.footerView.findViewById(R.id.cv_sensors).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                DiagnosticsActivity.this.startActivity(new Intent(DiagnosticsActivity.this, SensorsTesting.class));
            }
        });
        this.footerView.findViewById(R.id.cv_finger_print).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                ((BiometricDialog) BiometricDialog.with(DiagnosticsActivity.this).setTitle(DiagnosticsActivity.this.getString(R.string.text_dialog_verify_biometric)).setMessage(DiagnosticsActivity.this.getString(R.string.message_dialog_verify_biomteric)).setTitleAlignment(BaseBiometricDialog.TitleAlignment.RIGHT).setMessageAlignment(BaseBiometricDialog.MessageAlignment.RIGHT).setAccentColor(R.color.colorAccent).setCallback(new BiometricCallback() {
                    // Success and failure both write into the same footer text view, textView32.
                    public void onSuccess() {
                        ((TextView) DiagnosticsActivity.getFooterView(DiagnosticsActivity.this).findViewById(R.id.textView32)).setText(R.string.result_biometric_pass);
                    }

                    public void onFailure() {
                        ((TextView) DiagnosticsActivity.getFooterView(DiagnosticsActivity.this).findViewById(R.id.textView32)).setText(R.string.result_biometric_fail);
                    }
                }).setCancelable(true)).show();
            }
        });
        // Checks start in onResume, after initTests has attached their observers.
        initTests();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu supplies the refresh action handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * The home item closes the activity; any other id goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_refresh) {
            // Refresh stops the old checks, then replaces the list and adapter with new checks and
            // starts them.
            pauseTests();
            initTests();
            startTests();
            return true;
        } else if (itemId == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    public void onPause() {
        // Checks stop before the activity leaves the foreground, and resume in onResume.
        pauseTests();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // The tests can only be null here if onCreate did not reach initTests. Otherwise the
        // observers removed in onPause are reattached, and the checks it stopped start again.
        if (this.tests == null) {
            initTests();
            return;
        }
        registerCallbacks();
        startTests();
    }
}
