/*
 * Builds a page's style and decor view for an activity and forwards content calls to that decor
 * view. The constructor reads PageStyle from the activity's theme first. It then creates a
 * PageDecorView with the given fragment manager and gives it a fixed resource id. Content setters
 * do nothing while the decor view is null.
 */
package com.ex.sdk.android.app.page.container;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ex.sdk.android.R;

public class PageContainer {

    private int stateLimit = 5;
    private int stateFlag = 1;

    private PageStyle pageStyle;
    private PageDecorView decorView;
    private View.OnClickListener backClickListener;
    private FragmentActivity activity;

    public PageContainer(FragmentActivity activity, FragmentManager fragmentManager){
        setActivity(activity);
        initDecorView(activity, fragmentManager);
    }

    private void setActivity(FragmentActivity activity){
        this.activity = activity;
        pageStyle = new PageStyle(activity);
    }

    private void initDecorView(Activity activity, FragmentManager fragmentManager){
        decorView = new PageDecorView(activity, fragmentManager);
        // A fixed id is needed because PageDecorView adds fragments using its own getId() as the
        // container id.
        decorView.setId(R.id.ex_page_container_decor_view);
    }


    public FrameLayout getDecorView(){
        return decorView;
    }

    public void setContentViewRes(int layoutRes){
        if(decorView != null){
            decorView.setContentView(layoutRes);
        }
    }

    public void setContentView(View contentView){
        // Null params make the decor view fall back to match_parent in both directions.
        setContentViewWithParams(contentView, null);
    }

    public void setContentViewWithParams(View contentView,
                                            ViewGroup.LayoutParams params){
        if(decorView != null){
            decorView.setContentViewWithParams(contentView, params);
        }
    }

    public void setBackClickListener(View.OnClickListener listener){
        backClickListener = listener;
    }


}
