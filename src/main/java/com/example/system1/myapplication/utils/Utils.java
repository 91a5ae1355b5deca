/*
 * Builds the app's pop-up dialogs on a caller-supplied activity context: a vertical more-apps
 * list, an exit dialog with a horizontal app strip, and a smiley rating prompt. The two app
 * dialogs post a JSON body to Global.Base_url with an async HTTP client, parse the data array into
 * MoreAppModel items in the shared applist_array, and attach their adapter once an item has
 * arrived. One ProgressDialog, built in the constructor, serves all methods. dialog, rc_more_app
 * and entity are fields that each call overwrites, so close listeners dismiss whatever dialog the
 * field holds when they are clicked.
 */
package com.example.system1.myapplication.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.system1.myapplication.R;
import com.example.system1.myapplication.adapter.Exit_Dialog_Adapter;
import com.example.system1.myapplication.adapter.MoreApps_custom_adapter;
import com.example.system1.myapplication.models.Global;
import com.example.system1.myapplication.models.MoreAppModel;
import com.hsalf.smilerating.SmileRating;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils extends AppCompatActivity {
    Context context;
    AsyncHttpClient client;
    ProgressDialog progressDialog;
    public static final String TAG = "Util";
    private MoreApps_custom_adapter adapter;
    Exit_Dialog_Adapter exitadapter;

    private RecyclerView rc_more_app;
    /**
     * Both app dialogs and both adapters use this one list by reference, so opening either dialog
     * empties what the other was showing.
     */
    ArrayList<MoreAppModel> applist_array = new ArrayList<>();
    Dialog dialog;
    /**
     * Rebuilt for each request; if StringEntity throws, it keeps the body from the previous
     * request, or null on the first.
     */
    StringEntity entity = null;

    /**
     * The context must be the activity that hosts the dialogs, because the ProgressDialog is
     * created with it here and is shown or hidden only while it is not finishing.
     */
    public Utils(Context context) {
        this.context = context;
        //progress Dialog...............
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the back key cannot remove the spinner; only hideProgressDialog does.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Fetching data..");
    }

    //check Progress dialog
    public void showProgressDialog() {
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here. Showing a window on a finishing activity can fail with a bad window token, so the
        // call is skipped then.
        if (!((Activity) context).isFinishing()) {
            // The isShowing check makes repeated calls harmless.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    public void hideProgressDialog() {
        // Same guard as showProgressDialog: once the activity is finishing, nothing is dismissed.
        if (!((Activity) context).isFinishing()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Shows the spinner and the more-apps dialog at once, then fills the vertical list when the
     * response arrives. Back and outside touches cannot close this dialog; only img_close does.
     */
    public void openMoreAppDialog() {
        showProgressDialog();
        // The list is shared with exitDialog, and the adapter keeps this same list. It must be
        // cleared, not replaced, so notifyDataSetChanged sees the new items.
        applist_array.clear();

        dialog = new Dialog(context, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.more_appslist);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout layout_more_app = (LinearLayout) dialog.findViewById(R.id.layout_more);
        layout_more_app.setVisibility(LinearLayout.VISIBLE);
        // Created now but attached to the RecyclerView only in onSuccess, once at least one item
        // has been parsed.
        adapter = new MoreApps_custom_adapter(context, applist_array);
        rc_more_app = (RecyclerView) dialog.findViewById(R.id.rc_MoreApps);
        rc_more_app.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rc_more_app.setLayoutManager(llm);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);

        // All values go as JSON strings, not numbers: the body holds eventName
        // getMoreApplicationList, acc_type "5" and limit "200".
        JSONObject objSend = new JSONObject();
        try {

            objSend.put(Global.eventName, Global.eventgetMoreAppList);
            objSend.put(Global.eventAccType, "5");
            objSend.put(Global.eventLimit, "200");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity = new StringEntity(objSend.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("param feeds", objSend.toString() + " - ");
        // A new client is made on every call, so the six-connection limit applies to that client
        // alone.
        client = new AsyncHttpClient();
        client.setTimeout(30 * 1000); // 30 sec
        client.setMaxConnections(6);
        // post returns at once and the handler runs later, after dialog.show below, so the dialog
        // first appears with an empty list under the spinner.
        client.post(this, Global.Base_url,
                entity, "application/json",
                new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // A null body or status 0 is treated as no connection; the spinner stays
                        // up and only its text changes, leaving img_close as the way out.
                        if (responseString == null || statusCode == 0) {
                            progressDialog.setMessage("Please Check Internet Connection...");
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseString) {
                        // Only HTTP 200 with a body is parsed; any other case returns and leaves
                        // the spinner showing.
                        if (statusCode != 200) return;
                        if (responseString == null) return;
                        try {
                            JSONObject json = new JSONObject(responseString);
                            // getString throws JSONException when status is absent, which the
                            // catch below logs; a status other than Success adds no items.
                            String success = json.getString(Global.status);
                            success = success.trim();
                            if (success.equals(Global.statusvalsuccess)) {
                                JSONArray appArray = json.getJSONArray("data");
                                // Each item needs all four keys. A missing key throws, which skips
                                // the rest of the loop and the setAdapter step, but keeps the
                                // items added before it.
                                for (int i = 0; i < appArray.length(); i++) {
                                    JSONObject c = appArray.getJSONObject(i);
                                    MoreAppModel obj = new MoreAppModel();
                                    obj.setTitle(c.getString(Global.Tag_App_title).trim());
                                    obj.setDescription(c.getString(Global.Tag_App_description).trim());
                                    obj.setAppicon(c.getString(Global.Tag_App_image).trim());
                                    obj.setLink(c.getString(Global.Tag_App_link).trim());

                                    applist_array.add(obj);
                                }
                            }
                            // The adapter is attached and the spinner hidden only when the list is
                            // non-empty; an empty data array leaves the spinner showing.
                            if (applist_array.size() > 0) {
                                rc_more_app.setAdapter(adapter);
                                hideProgressDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after a parse error as well, so items added before the error are
                        // still reported to the adapter.
                        adapter.notifyDataSetChanged();
                    }
                });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Also hides the spinner, which stays up after a failed or empty response.
                hideProgressDialog();
            }
        });
        dialog.show();
    }

    /**
     * Shows an exit dialog with a horizontal strip of apps from category "9", a rate button and an
     * exit button. The back key can close it. It does not call showProgressDialog, so
     * hideProgressDialog below only matters if a spinner is already showing.
     */
    public void exitDialog() {

        // The dialog is built before the list is cleared, but nothing reads the list until the
        // response arrives, so this order does not matter.
        dialog = new Dialog(context, R.style.Theme_ExitDialogBox);
        applist_array.clear();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout layout_more_app = (LinearLayout) dialog.findViewById(R.id.layout_more);
        layout_more_app.setVisibility(LinearLayout.VISIBLE);
        // A separate adapter over the same shared list; openMoreAppDialog's adapter keeps pointing
        // at this list too.
        exitadapter = new Exit_Dialog_Adapter(context, applist_array);
        rc_more_app = (RecyclerView) dialog.findViewById(R.id.rc_MoreApps);
        rc_more_app.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_more_app.setLayoutManager(llm);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.img_cloze);

        Button rate_us = (Button) dialog.findViewById(R.id.exit_rateus);
        Button exit = (Button) dialog.findViewById(R.id.exit);
        JSONObject objSend = new JSONObject();
        try {
            objSend.put(Global.eventName, Global.eventgetMoreAppList_cat);
            // The category and limit are sent as strings, just as the more-apps request does.
            objSend.put(Global.cat_type, "9");
            objSend.put(Global.eventLimit, "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity = new StringEntity(objSend.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("param feeds", objSend.toString() + " - ");
        client = new AsyncHttpClient();
        client.setTimeout(30 * 1000); // 30 sec
        client.setMaxConnections(6);
        // The same request and parse flow as openMoreAppDialog, with its own event name and keys.
        client.post(this, Global.Base_url,
                entity, "application/json",
                new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // No spinner is shown by this method, so the changed text is visible only
                        // if a spinner from elsewhere is already up.
                        if (responseString == null || statusCode == 0) {
                            progressDialog.setMessage("Please Check Internet Connection...");
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseString) {
                        if (statusCode != 200) return;
                        if (responseString == null) return;
                        try {
                            JSONObject json = new JSONObject(responseString);
                            String success = json.getString(Global.status);
                            success = success.trim();
                            if (success.equals(Global.statusvalsuccess)) {
                                JSONArray appArray = json.getJSONArray("data");
                                // Items are filled without a description, unlike
                                // openMoreAppDialog; a missing title, icon or link key stops the
                                // loop the same way.
                                for (int i = 0; i < appArray.length(); i++) {
                                    JSONObject c = appArray.getJSONObject(i);
                                    MoreAppModel obj = new MoreAppModel();
                                    obj.setTitle(c.getString(Global.Tag_App_title).trim());
                                    obj.setAppicon(c.getString(Global.Tag_App_image).trim());
                                    obj.setLink(c.getString(Global.Tag_App_link).trim());
                                    applist_array.add(obj);
                                }
                            }
                            if (applist_array.size() > 0) {
                                rc_more_app.setAdapter(exitadapter);
                                hideProgressDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Called even when nothing was parsed, matching the more-apps handler.
                        exitadapter.notifyDataSetChanged();
                    }
                });


        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only the dialog; the spinner is not touched here.
                dialog.dismiss();
            }
        });

        rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app_url string with ACTION_VIEW; if no installed app can handle it,
                // startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(context.getString(R.string.app_url)));
                context.startActivity(intent);
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the user to the home screen instead of finishing the activity, so the app
                // stays in the background with this dialog still open. NEW_TASK lets startActivity
                // work even if context is not an activity.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });

        dialog.show();

    }

    /**
     * Shows the smiley rating prompt; only imgclose closes it, since back and outside touches are
     * disabled. InstructionFragment calls it on every fifth load of its screen: loads one to four
     * raise the stored count from 0 to 4, and the fifth load sees 4, resets it to 0 and shows this
     * dialog.
     */
    public void RateDialog() {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alertdialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout linear1 = (LinearLayout) dialog.findViewById(R.id.linear1);
        linear1.setVisibility(LinearLayout.VISIBLE);
        ImageView imgclose = (ImageView) dialog.findViewById(R.id.imgclose);
        Button rateus = (Button) dialog.findViewById(R.id.rateus);
        SmileRating smileRating = (SmileRating) dialog.findViewById(R.id.smile);
        // Preselects GREAT. The listener below only logs the chosen face, so the choice changes
        // nothing else.
        smileRating.setSelectedSmile(SmileRating.GREAT);
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            // Hides the outer TAG, so these log lines carry the tag TAG rather than Util.
            public static final String TAG = "TAG";

            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                switch (smiley) {
                    case SmileRating.BAD:
                        Log.i(TAG, "Bad");
                        break;
                    case SmileRating.GOOD:
                        Log.i(TAG, "Good");
                        break;
                    case SmileRating.GREAT:
                        Log.i(TAG, "Great");
                        break;
                    case SmileRating.OKAY:
                        Log.i(TAG, "Okay");
                        break;
                    case SmileRating.TERRIBLE:
                        Log.i(TAG, "Terrible");
                        break;
                }
            }

        });

        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the same app_url as the exit dialog's rate button and leaves this dialog
                // open behind it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(context.getString(R.string.app_url)));
                context.startActivity(intent);
            }
        });
        dialog.show();


    }
}
