package com.lormetro.cfbooklover.ui.utils;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class MainFragmentTabUtils implements RadioGroup.OnCheckedChangeListener {
    private ViewPager viewPager;
    private FragmentPagerAdapter adapter;

    public MainFragmentTabUtils(FragmentActivity activity, final List<Fragment> fragments, ViewPager viewPager, RadioGroup radioGroup) {
        this.viewPager = viewPager;
        adapter = new FragmentPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // 刷新时重建页面
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        radioGroup.setOnCheckedChangeListener(this);
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
    }

    public void onRestart() {
        adapter.notifyDataSetChanged();
    }
}
