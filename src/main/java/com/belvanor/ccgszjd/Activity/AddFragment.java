/*
 * Shows three image buttons in a lazily created fragment and opens NewActivity for each one,
 * passing a server address and a screen title. onCreateViewLazy inflates the layout and then calls
 * initView, which reads the saved tax authority id and sends every button's clicks to onClick.
 * onClick chooses the address from HttpUtils by button id, and NextNews puts that address and the
 * title into the Intent extras "url" and "title".
 */
package com.belvanor.ccgszjd.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.belvanor.ccgszjd.HttpUtils;
import com.belvanor.ccgszjd.R;
import com.belvanor.ccgszjd.Utils.SPUtils;
import com.belvanor.ccgszjd.ui.LazyFragment;

public class AddFragment extends LazyFragment implements View.OnClickListener{

    public static final String TAG = "AddFragment";
    ImageButton imgbtnGzzf, imgbtnZjzx, imgbtnZjgg;
    String taxAuthorityid;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_add);

        initView();
    }

    private void initView() {
        // String.valueOf turns whatever SPUtils returns into text; the default is used when the
        // key was never saved.
        taxAuthorityid = String.valueOf(SPUtils.get(mFragment, "taxAuthorityId", ""));
        imgbtnGzzf = (ImageButton)findViewById(R.id.imgbtn_gzzf);
        imgbtnZjzx = (ImageButton)findViewById(R.id.imgbtn_zjzx);
        imgbtnZjgg = (ImageButton)findViewById(R.id.imgbtn_zjgg);
        imgbtnGzzf.setOnClickListener(this);
        imgbtnZjzx.setOnClickListener(this);
        imgbtnZjgg.setOnClickListener(this);

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgbtn_zjzx:
                Log.i(TAG, "onClick: 专家资讯");

                NextNews(HttpUtils.getNews(),"专家资讯");


                break;
            case R.id.imgbtn_zjgg:
                Log.i(TAG, "onClick: 专家公告");

                NextNews(HttpUtils.getNotice(),"专家公告");
                break;

            case R.id.imgbtn_gzzf:

                // The id is read once in initView, so a value saved later is not seen until the
                // view is created again.
                NextNews(HttpUtils.TaxWorkVisitList(taxAuthorityid),"工作走访");
                break;

            default:
                break;
        }
    }

    private void NextNews(String url,String title) {
        Intent intent = new Intent();
        intent.setClass(mFragment, NewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        startActivity(intent);
    }
}
