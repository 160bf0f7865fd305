/*
 * Shows the user's messages in a vertical RecyclerView and lets the user mark a message read,
 * delete one message or delete them all. initData relies on the views found in initView: it builds
 * the adapter over the shared datas list and asks MessagePresent for the list. getData then
 * refills that same list and switches between the empty view and the list with its clear button.
 * upData reloads the list, and the adapter's callbacks pass ids straight to the presenter.
 */
package com.belvozo.fenvidex.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.dialog.RemindDialogBuild;
import com.fenvidex.basicframework.dialog.RemindDoubleDialog;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyMessageBean;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MessagePresent.class)
public class MessageActivity extends BaseActivity<MessagePresent> implements MessageAdapter.IsReadInterFace {

    private LinearLayout llContent;
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list, so it is only changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<MyMessageBean> datas;
    private MessageAdapter messageAdapter;
    private TextView ivRight;

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_message, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        ivRight = findView(R.id.ivRight);
        recyclerView = findView(R.id.flContent);
        llContent = findView(R.id.llContent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        datas = new ArrayList<>();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageAdapter = new MessageAdapter(this, datas, this);
        recyclerView.setAdapter(messageAdapter);
        // getData does not close this dialog, so it has to be dismissed elsewhere.
        showLoadingDialog();
        getPresenter().getMessageList();
    }

    /**
     * Copies the loaded list into datas so the adapter's reference stays valid. An empty list
     * shows llContent and hides both the RecyclerView and the clear-all button.
     */
    public void getData(List<MyMessageBean> list) {
        datas.clear();
        datas.addAll(list);
        if (datas.size() == 0) {
            llContent.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
        } else {
            llContent.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }
        messageAdapter.notifyDataSetChanged();
    }

    public void upData() {
        showLoadingDialog();
        getPresenter().getMessageList();
    }

    @Override
    protected void setListener() {
        clicks(R.id.ivLeft).subscribe(e -> {//返回
            finish();
        });
        // This button is visible only while datas has entries, because getData hides it for an
        // empty list.
        clicks(R.id.ivRight).subscribe(e -> {
            //清除全部消息
            new RemindDoubleDialog(RemindDialogBuild.create(this)
                    .setTitle(getResources().getString(R.string.my_bank_hint))
                    .setContent("是否删除该条消息!")
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String id = "";
                            // Sends all ids as one comma-joined string with no trailing comma: ids
                            // a, b and c become "a,b,c", and a single message sends just its own
                            // id.
                            if (datas.size() == 1) {
                                id = datas.get(0).id;
                                getPresenter().delete(id);
                            } else {
                                for (int i = 0; i < datas.size(); i++) {
                                    if (i == (datas.size() - 1))
                                        id += datas.get(i).id;
                                    else
                                        id += datas.get(i).id + ",";
                                }
                                getPresenter().delete(id);
                            }


                        }
                    })).show();
        });
    }

    /**
     * Adapter callback that marks one message read. No loading dialog is shown and no reload is
     * started here.
     */
    @Override
    public void isRead(String id) {
        getPresenter().isRead(id);
    }

    /**
     * Adapter callback for deleting one message. It shows the loading dialog first, which the
     * clear-all path does not.
     */
    @Override
    public void delete(String id) {
        showLoadingDialog();
        getPresenter().delete(id);

    }
}
