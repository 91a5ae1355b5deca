package com.example.system1.myapplication.adapter;

import android.content.Context;

import com.example.system1.myapplication.R;
import com.example.system1.myapplication.models.MoreAppModel;

import java.util.ArrayList;

/**
 * The exit dialog's strip: the same binding as MoreApps_custom_adapter, with icon and title only.
 */
public class Exit_Dialog_Adapter extends MoreApps_custom_adapter {

    public Exit_Dialog_Adapter(Context context, ArrayList<MoreAppModel> applist) {
        super(context, applist, R.layout.exit_app_item);
    }
}
