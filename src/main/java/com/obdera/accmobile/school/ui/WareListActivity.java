/*
 * Lists course ware for a class and opens the item the user picks. loadData builds one
 * WareRequest, which it reuses, sends classID, flag and cdn, and fills the shared wares list from
 * the first MakeUpWare in the reply. An empty reply shows an error with no retry; a failed one
 * shows an error whose retry calls loadData again. A click goes to the tab navigator when flag is
 * "1", and to a PDF viewer for any other value.
 */
package com.obdera.accmobile.school.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.musicplayer.util.TabNavigator;
import com.obdera.accmobile.school.net.request.WareRequest;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.school.entity.gson.MakeUpWare;
import com.obdera.accmobile.wzwpractice.activity.PDFViewActivity;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;
import java.util.List;

public class WareListActivity<S> extends BaseModelActivity {

    private ListView wareListView;
    private WareAdapter adapter;
    /**
     * The adapter holds this same list object, so clearing and refilling it here changes what the
     * list shows.
     */
    private ArrayList<MakeUpWare.WareListEntity> wares = new ArrayList<>();
    private WareRequest<S> request;
    private String flag;

    private void initAdapter() {
        adapter = new WareAdapter(wares);
        wareListView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        wareListView = (ListView) findViewById(R.id.lv_ware_list);
        titleBar.getTitle_text().setText("课件列表");
    }

    @Override
    protected void bindListeners() {
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                finish();
            }
        });
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                loadData();
            }
        });
        wareListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClickTracker.onItemClick(this, parent, view, position, id);
                // flag comes from readIntentExtras, so that must run before the first click.
                if ("1".equals(flag)) {
                    if (wares != null && wares.size() > 0) {
                        // Passes the whole list and the tapped position, not just one item.
                        TabNavigator.open(context, wares, position);
                    }
                } else {

                    if (wares != null && wares.size() > 0) {
                        Intent intent =new Intent(WareListActivity.this, PDFViewActivity.class);
                        intent.putExtra("url",wares.get(position).getCwUrl());
                        // The title joins the name, the literal "cdel" and the id: name "Intro"
                        // with id 42 gives "Introcdel42".
                        intent.putExtra("title",wares.get(position).getCwName()+"cdel"+wares.get(position).getCwID());
                        intent.putExtra("from","WareListActivity");
                        startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    protected void readIntentExtras() {
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ware_list);
    }

    @Override
    protected void loadData() {
        showLoading();
        // The request and its callback are built once; on retry, the same request is executed
        // again.
        if (request == null) {
            request = new WareRequest<>(SchoolApi.SCHOOL_GET_WARE_BY_CLASSID, new DataCallback() {
                @Override
                public void buildDataCallBack(BuildResponse result) {
                    hideLoading();
                    if (result.isSuccess()) {
                        List list = result.getData();
                        // Only the first element of the reply's data is read, as a MakeUpWare.
                        if (list != null && list.size() > 0) {
                            List<MakeUpWare.WareListEntity> wareList = ((MakeUpWare) list.get(0)).getWareList();

                            if (wareList != null && wareList.size() > 0) {
                                // Clearing before addAll replaces any items from an earlier load
                                // instead of appending.
                                wares.clear();
                                wares.addAll(wareList);
                                // A new adapter is created and attached on every successful load.
                                initAdapter();
                            } else {
                                // A reply that succeeded but holds no wares is shown as empty
                                // data, with the retry button hidden.
                                showErrorView();
                                errorView.setRetryVisible(false);
                                errorView.setMessage(getResources().getString(R.string.data_empty));
                            }
                        } else {
                            showErrorView();
                            errorView.setRetryVisible(false);
                            errorView.setMessage(getResources().getString(R.string.data_empty));
                        }
                    } else {
                        // A failed request keeps retry visible, so the retry listener can call
                        // loadData.
                        showErrorView();
                        errorView.setRetryVisible(true);
                        errorView.setMessage(getResources().getString(R.string.error_data));
                    }
                }
            });
        }
        // Params are read from the intent on every call, so each retry sends the same values.
        request.getParams().addParam("classID", getIntent().getStringExtra("classID"));
        request.getParams().addParam("flag", getIntent().getStringExtra("flag"));
        request.getParams().addParam("cdn", "1");
        request.execute();
    }

    class WareAdapter extends BaseAdapter {

        List<MakeUpWare.WareListEntity> wares;

        public WareAdapter(List<MakeUpWare.WareListEntity> wares) {
            this.wares = wares;
        }
        @Override
        public int getCount() {
            return wares == null ? 0 : wares.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns no item object and id 0 for every row; rows are resolved by position through
            // the wares list.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call; convertView is never reused.
            View view = View.inflate(WareListActivity.this, R.layout.ware_item, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_ware_name);
            tvName.setText(wares.get(position).getCwName());
            return view;
        }
    }

}
