package com.lormetro.cfbooklover.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lormetro.cfbooklover.R;
import com.lormetro.cfbooklover.ui.activity.NotifyManagerActivity;

public class MineFragment extends Public_main_fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        addText(page, R.string.MainActivity_mine);
        addText(page, R.string.NotifyManagerActivity_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NotifyManagerActivity.class));
            }
        });
        return page;
    }
}
