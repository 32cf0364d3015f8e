/*
 * Checks the tax-matters screen: it lists seven rows, and tapping the third starts a page screen
 * with that matter's title and a URL from HttpUtils.GetTax. The page is then fetched with OkHttp
 * to check it holds the two replies of that type and neither of the other two.
 */
package com.belvanor.ccgszjd;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belvanor.ccgszjd.Activity.TaxActivity;

import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TaxTest extends AppTestCase {

    @Test
    public void aMatterOpensTheRepliesOfItsType() throws Exception {
        login("zhangsan", "123456");
        TaxActivity tax = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TaxActivity.class));
        RecyclerView list = (RecyclerView) tax.findViewById(R.id.recyclerview);
        assertEquals(7, rows(list));
        // Row index 2, the third row, must give GetTax("1", "1", "3").
        row(list, 2).performClick();
        Intent page = started(tax);
        assertEquals("申报前重要事项确定", page.getStringExtra("title"));
        assertEquals(HttpUtils.GetTax("1", "1", "3"), page.getStringExtra("url"));

        String html = new OkHttpClient().newCall(new Request.Builder().url(page.getStringExtra("url")).build()).execute().body().string();
        assertTrue(html.contains("资产损失申报前的确认"));
        assertTrue(html.contains("关联交易申报前的确认"));
        assertFalse(html.contains("跨区域经营的申报"));
        assertFalse(html.contains("企业重组的特殊性税务处理"));
    }
}
