/*
 * Hosts an AgriculturalConditionFragment with the isMine argument set to true inside a frame under
 * a title bar whose back button finishes the activity.
 */
package com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.fragment.AgriculturalConditionFragment;
import com.fenlenix.agriculturaltechnologycloud.view.TitleBar;

public class MyAgriculturalConditionActivity extends AppCompatActivity {

    private TitleBar mTitleActivityMyAgriculturalCondition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_agricultural_condition);
        mTitleActivityMyAgriculturalCondition = (TitleBar) findViewById(R.id.title_activity_my_agricultural_condition);
        mTitleActivityMyAgriculturalCondition.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAgriculturalConditionActivity.this.finish();
            }
        });
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        AgriculturalConditionFragment agriculturalConditionFragment = new AgriculturalConditionFragment();
        Bundle bundle = new Bundle();
        // The flag travels in the arguments bundle, which the fragment manager keeps when it
        // restores the fragment after recreation.
        bundle.putBoolean("isMine", true);
        agriculturalConditionFragment.setArguments(bundle);
        // The fragment is added only on first creation; on recreation the restored instance is kept.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.frame_activity_my_agricultural_condition, agriculturalConditionFragment).commit();
        }
    }
}
