package com.meltara.followup.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.meltara.followup.R;
import com.meltara.followup.platedialog.PlateNumberDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Hosts the home graph: overview, statistics and account as bottom-navigation tabs, plus the "add
 * car" button that opens PlateNumberDialog.
 */
public class HomepageActivity extends AppCompatActivity implements PlateNumberDialog.ItemClickListener {

    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        navController = Navigation.findNavController(this, R.id.home_fragment);
        navController.setGraph(R.navigation.home_graph);

        // Menu item ids equal the destination ids, so NavigationUI switches the tabs.
        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        NavigationUI.setupWithNavController(bottomNavigation, navController);

        FloatingActionButton addCarButton = findViewById(R.id.add_car_button);
        addCarButton.setOnClickListener(v -> {
            PlateNumberDialog dialog = PlateNumberDialog.newInstance();
            dialog.show(getSupportFragmentManager(), PlateNumberDialog.TAG);
        });
        // Orders are created from the overview only.
        navController.addOnDestinationChangedListener((controller, destination, arguments) ->
                addCarButton.setVisibility(destination.getId() == R.id.allFragment ? View.VISIBLE : View.GONE));
    }

    /**
     * The dialog creates the order and opens its inspection list itself; the host has nothing left
     * to do with the plate number.
     */
    @Override
    public void onItemClick(String plateNumber) {
    }
}
