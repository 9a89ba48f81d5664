/*
 * Turns the fixed COUNTRIES table into Country objects and shows each in a ListView as name and
 * "+code". A tap hands the matching Country to onCountrySelected. By default that answers the
 * caller and closes; subclasses such as CountryListActivity override it to act on the pick
 * instead.
 */
package com.aliyun.iot.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.example.tool.base.BaseActivity;
import com.seculink.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists countries and regions with their dialing codes. The picked one is returned with RESULT_OK
 * and its dialing code without "+" (for example "86") as the "countryCode" extra.
 */
public class CountrySelectActivity extends BaseActivity {

    /**
     * Name, dialing code, domain abbreviation, ISO code and pinyin of each entry, in list order.
     */
    private static final String[][] COUNTRIES = {
            {"中国大陆", "86", "CN", "CHN", "ZhongGuoDaLu"},
            {"中国香港", "852", "HK", "HKG", "ZhongGuoXiangGang"},
            {"中国澳门", "853", "MO", "MAC", "ZhongGuoAoMen"},
            {"中国台湾", "886", "TW", "TWN", "ZhongGuoTaiWan"},
            {"新加坡", "65", "SG", "SGP", "XinJiaPo"},
            {"马来西亚", "60", "MY", "MYS", "MaLaiXiYa"},
            {"泰国", "66", "TH", "THA", "TaiGuo"},
            {"越南", "84", "VN", "VNM", "YueNan"},
            {"日本", "81", "JP", "JPN", "RiBen"},
            {"韩国", "82", "KR", "KOR", "HanGuo"},
            {"印度", "91", "IN", "IND", "YinDu"},
            {"澳大利亚", "61", "AU", "AUS", "AoDaLiYa"},
            {"美国", "1", "US", "USA", "MeiGuo"},
            {"加拿大", "1", "CA", "CAN", "JiaNaDa"},
            {"英国", "44", "GB", "GBR", "YingGuo"},
            {"德国", "49", "DE", "DEU", "DeGuo"},
            {"法国", "33", "FR", "FRA", "FaGuo"},
            {"俄罗斯", "7", "RU", "RUS", "ELuoSi"},
    };

    /**
     * Filled once in initView, in COUNTRIES row order, so a list position is also the row index in
     * the table; the click listener relies on that.
     */
    private final List<IoTSmart.Country> countries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up lv_country, or findViewById finds
        // nothing.
        setContentView(R.layout.act_country_list);
        initView();
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        // Columns 0 to 4 of each row go to areaName, code, domainAbbreviation, isoCode and pinyin,
        // so every row needs all five entries.
        for (String[] entry : COUNTRIES) {
            IoTSmart.Country country = new IoTSmart.Country();
            country.areaName = entry[0];
            country.code = entry[1];
            country.domainAbbreviation = entry[2];
            country.isoCode = entry[3];
            country.pinyin = entry[4];
            countries.add(country);
        }
        ListView lvCountry = (ListView) findViewById(R.id.lv_country);
        lvCountry.setAdapter(new ArrayAdapter<IoTSmart.Country>(this, R.layout.item_country, countries) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // Reuses the recycled row the ListView offers; otherwise inflates item_country
                // without attaching it, with parent passed only so its layout params apply.
                View view = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_country, parent, false);
                // For example, position 12 shows "美国" and "+1". United States and Canada both show
                // "+1", so the code alone does not tell those rows apart.
                IoTSmart.Country country = getItem(position);
                ((TextView) view.findViewById(R.id.tv_country_name)).setText(country.areaName);
                ((TextView) view.findViewById(R.id.tv_country_code)).setText("+" + country.code);
                return view;
            }
        });
        // position indexes countries directly, which works because the adapter holds that same
        // list and the ListView has no header rows.
        lvCountry.setOnItemClickListener((parent, view, position, id) -> onCountrySelected(countries.get(position)));
    }

    /**
     * Answers the caller with the picked country's dialing code and closes the list.
     */
    protected void onCountrySelected(IoTSmart.Country country) {
        Intent intent = new Intent();
        intent.putExtra("countryCode", country.code);
        setResult(RESULT_OK, intent);
        finish();
    }
}
