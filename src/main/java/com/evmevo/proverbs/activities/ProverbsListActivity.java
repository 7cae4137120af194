/*
 * Shows every proverb text from ProverbsRepository in a plain list that uses the platform's
 * simple_list_item_1 row layout, reading the texts once in onCreate.
 */
package com.evmevo.proverbs.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evmevo.proverbs.R;
import com.evmevo.proverbs.base.BaseLocaleActivity;
import com.evmevo.proverbs.game.ProverbsRepository;

public class ProverbsListActivity extends BaseLocaleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_proverbs_list);
        ListView proverbsListView = (ListView) findViewById(R.id.proverbsListView);
        proverbsListView.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, ProverbsRepository.getInstance().getProverbTexts()));
    }
}
