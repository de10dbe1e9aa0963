package com.lormetro.cfbooklover.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lormetro.cfbooklover.R;
import com.lormetro.cfbooklover.ui.utils.ColorsUtil;

public class Public_main_fragment extends Fragment {
    public Public_main_fragment() {
    }

    public Public_main_fragment(int productType) {
        Bundle bundle = new Bundle();
        bundle.putInt("productType", productType);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        addText(page, getArguments().getInt("productType") == 1 ? R.string.MainActivity_Bookshelf : R.string.MainActivity_Bookstore);
        return page;
    }

    protected TextView addText(LinearLayout page, int resId) {
        TextView textView = new TextView(getContext());
        textView.setText(resId);
        textView.setPadding(0, 30, 0, 30);
        page.addView(textView);
        return textView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onThemeChanged();
    }

    public void onThemeChanged() {
        ViewGroup page = (ViewGroup) getView();
        if (page != null) {
            page.setBackgroundColor(ColorsUtil.getAppBackGroundColor(getContext()));
            for (int i = 0; i < page.getChildCount(); i++) {
                ((TextView) page.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(), R.color.app_text));
            }
        }
    }
}
