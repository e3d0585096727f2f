/*
 * Hosts the inspection list screen. It reads an order's data from its launch intent, records a
 * screen view with the analytics tracker, and hands the order data to the navigation graph as
 * graph-level arguments before the start fragment is shown. newIntent writes the same extras keys
 * that handleNavigation later reads. onCreate must find the nav controller and fetch the tracker
 * before it calls sendScreenName and handleNavigation, because both of those methods use these
 * fields.
 */
package com.meltara.followup.inspections;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.model.response.UserModel;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class InspectionListActivity extends AppCompatActivity {

    private NavController mNavController;
    private int orderId;
    private String plateNr;
    private String orderStatus;
    private String createdAt;
    private UserModel userModel;
    private final static String ORDER_ID = "ORDER_ID";
    private final static String PLATE_NR = "";
    private final static String ORDER_STATUS = "ORDER_STATUS";
    private final static String INSPECTED_BY = "INSPECTED_BY";
    private final static String CREATED_AT = "CREATED_AT";
    /**
     * Static, so every instance of this activity shares it; each onCreate replaces it with the
     * application's default tracker.
     */
    private static Tracker mTracker;


    /**
     * Creates an intent that starts InspectionListActivity with the given order data.
     */
    public static Intent newIntent(@NonNull Context context,
                                   int orderId, String plateNr, String orderStatus, UserModel userModel, String createdAt) {
        Intent intent = new Intent(context, InspectionListActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(PLATE_NR, plateNr);
        intent.putExtra(ORDER_STATUS, orderStatus);
        intent.putExtra(INSPECTED_BY, userModel);
        intent.putExtra(CREATED_AT, createdAt);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VeCheckApplication application = (VeCheckApplication) getApplication();
        setContentView(R.layout.activity_inspection_list);
        // Locks the screen in portrait for this activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout must contain a navigation host with this id, because
        // Navigation.findNavController throws IllegalStateException when it finds no controller.
        mNavController = Navigation.findNavController(this, R.id.inspection_list_fragment);

        mTracker = application.getDefaultTracker();
        // Runs after mTracker is assigned; called earlier, it would dereference null.
        sendScreenName();
        handleNavigation();
    }

    private void sendScreenName() {
        mTracker.setScreenName("InspectionListActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void handleNavigation() {
        Bundle extras = getIntent().getExtras();
        // Without extras the method returns before setGraph, so no order arguments reach the
        // fragments.
        if (extras == null) {
            return;
        }
        // When an extra is missing, orderId falls back to 0 and the string fields fall back to "".
        orderId = extras.getInt(ORDER_ID, 0);
        plateNr = extras.getString(PLATE_NR, "");
        orderStatus = extras.getString(ORDER_STATUS, "");
        // May be null when the extra is absent, which is why the userModel argument below is
        // declared nullable.
        userModel = extras.getParcelable(INSPECTED_BY);
        createdAt = extras.getString(CREATED_AT, "");
        // The graph is inflated in code rather than from the layout, so that arguments can be
        // attached to it before it is installed.
        NavGraph graph = mNavController.getNavInflater().inflate(R.navigation.inspection_graph);
        NavArgument orderIdArgument = new NavArgument.Builder().setDefaultValue(orderId).build();
        NavArgument plateNrArgument = new NavArgument.Builder().setDefaultValue(plateNr).build();
        NavArgument orderStatusArgument = new NavArgument.Builder().setDefaultValue(orderStatus).build();
        // Marked nullable so that the graph accepts a null default for createdAt.
        NavArgument createdAtArgument = new NavArgument.Builder().setIsNullable(true).setDefaultValue(createdAt).build();
        graph.addArgument("orderId", orderIdArgument);
        graph.addArgument("plateNr", plateNrArgument);
        graph.addArgument("orderStatus", orderStatusArgument);
        graph.addArgument("createdAt", createdAtArgument);
        graph.addArgument("userModel", new NavArgument.Builder().setIsNullable(true).setDefaultValue(userModel).build());
        graph.setStartDestination(R.id.inspectionListFragment);
        // Runs last, after every argument is attached, so the start destination receives them as
        // its default values.
        mNavController.setGraph(graph);
    }

}
