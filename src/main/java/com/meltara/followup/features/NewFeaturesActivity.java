/*
 * Shows the new-features layout: onCreate inflates the view binding, makes its root the content
 * view and then calls init, which builds FeaturesModel entries for the first two features in a
 * local list.
 */
package com.meltara.followup.features;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltara.followup.R;
import com.meltara.followup.databinding.NewFeaturesActivityBinding;

import java.util.ArrayList;
import java.util.List;

public class NewFeaturesActivity extends AppCompatActivity {
    private NewFeaturesActivityBinding mBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated before setContentView so its root view exists, and init runs
        // only after the layout is set.
        mBinding = NewFeaturesActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        init();

    }

    private void init(){
        FeaturesModel f1 = new FeaturesModel(1,R.drawable.ic_edit_image,R.string.feature1_text,R.string.feature1_title);
        FeaturesModel f2 =new FeaturesModel(2,R.drawable.ic_time_feature,R.string.feature1_text,R.string.feature1_title);

        List<FeaturesModel> models = new ArrayList<>();
        models.add(f1);
        models.add(f2);



    }
}
