/*
 * Base for the app's screens. onCreate sets up the status bar, registers the activity with the app
 * manager, inflates the subclass layout, fills the subclass's view fields by reflection, and then
 * calls initData and setData in that order; onDestroy unregisters the activity. It also offers one
 * reusable loading dialog and small helpers.
 */
package com.calnovex.dictionaries.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.bridarex.library.View.LoadingDialog;
import com.bridarex.library.manager.ImageManager;
import com.gyf.barlibrary.ImmersionBar;
import com.calnovex.dictionaries.R;
import com.calnovex.dictionaries.Shensuan_Application;

import java.lang.reflect.Field;

/**
 * 说明:基类 activtiy
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Context mContext;

    protected ImageManager imageManager;

    protected abstract int getContentView();

    protected abstract void initData();

    protected Shensuan_Application application;

    protected abstract void setData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).navigationBarDarkIcon(true, 0.2f).init();
        mContext = this;
        application = new Shensuan_Application();
        application.getAppManager().addActivity(this);//添加一个activity
        imageManager = new ImageManager(this);

        // An activity started with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once, without
        // inflating its layout or calling initData and setData.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            this.setContentView(this.getContentView());
            // The title bar is looked up in the layout, so this follows setContentView.
            ImmersionBar.with(this).titleBar(R.id.toolbar).navigationBarColorInt(Color.WHITE)
                    .init();//沉浸式状态栏
            this.autoInitAllWidgets();
            this.initData();
            setData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.getAppManager().finishActivity(this);//删除一个activity
    }

    /**
     * 要将所有对象实例统一编号，这样可以通过反射对这些对象进行初始化
     */
    private void autoInitAllWidgets() {
        // Each field is matched by name, so a field tv_title_name gets
        // findViewById(R.id.tv_title_name). Only fields declared in the concrete subclass are
        // scanned. A field with no same-named id throws inside the try and keeps its value. This
        // must follow setContentView and come before initData, which uses these fields.
        for (Field f : this.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            try {
                f.set(this, this.findViewById(R.id.class.getField(f.getName()).getInt(new R.id())));
            } catch (Exception e) {
            }
        }
    }

    protected void startActivity(Class<?> c) {
        Intent intent = new Intent(this, c);
        this.startActivity(intent);
    }

    //设置输入
    protected void setText(TextView textView, String text) {
        // A null view or null text is ignored, so callers may pass unchecked response values.
        if (text == null || textView == null) {
            return;
        } else {
            textView.setText(text);
        }
    }
    /**
     * 显示一个dialog
     *
     */
    private LoadingDialog loadingDialog;

    protected void showProgressDialog(String message) {
       // A message-only call makes the dialog stay open when the user touches outside it.
       showProgressDialog(message, false);
    }

    protected void showProgressDialog(boolean canceledOnTouchOutside) {
       showProgressDialog("", canceledOnTouchOutside);
    }

    protected void showProgressDialog(String message, boolean canceledOnTouchOutside) {
        // The dialog is created on first use and then reused, so the message and flag are set
        // again on each show.
        if ( loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.setMessage(message);
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        loadingDialog.show();
    }

    /**
     * 隐藏一个dialog
     *
     */
    protected void hideProgressDialog() {
        if ( loadingDialog != null) {
            // hide keeps the instance for the next showProgressDialog; calling this before any
            // show does nothing.
            loadingDialog.hide();

        }
    }
}
