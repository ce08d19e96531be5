/*
 * Shows a paged, pull-to-refresh list of task posts fetched through ApiClient, and lets the user
 * like a post or count a view of its images. The taskList field carries the paging state. initView
 * and the refresh listener set the current page to 1, load-more raises it, and loadTasks reads it
 * to build the request offset and to choose between replacing and appending records. Like and
 * browse requests change one row's counters only after the server call succeeds. Tapping tvRight,
 * or returning from UploadTaskActivity with RESULT_OK, triggers a refresh that reloads from page
 * 1.
 */
package com.valberex.tomato.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.MainActivity;
import com.valberex.tomato.R;
import com.valberex.tomato.base.BasePermissionFragment;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.InterestTaskItem;
import com.valberex.tomato.bean.task.TaskList;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.ui.task.adapter.TaskAdapter;
import com.valberex.tomato.utils.Constants;
import com.valberex.tomato.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.xtoast.XToast;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import app.binding.FragmentTaskListViewBinding;

public class TaskFragment extends BasePermissionFragment implements View.OnClickListener , TaskAdapter.OnTaskBrowseListener{

    /**
     * Set in onCreateView before initView runs; every view access in the callbacks goes through
     * it.
     */
    private FragmentTaskListViewBinding binding;

    private TaskAdapter adapter;

    /**
     * Passed to startActivityForResult in onClick and matched in onActivityResult, so only results
     * from the upload screen trigger a refresh.
     */
    private static final int UPLOAD_REQUEST_CODE = 1001;

    /**
     * Paging state shared by the load, refresh and load-more paths: current is the page being
     * requested, pages is the page count from the last response, and records holds the rows shown.
     */
    private TaskList taskList=new TaskList();


    @Override
    protected int getLayoutId() {
        // The view is built from the binding in onCreateView rather than from a layout id here.
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState, boolean created) {

    }



    /**
     * Requests the page named by taskList.getCurrent() and merges it: page 1 replaces all rows,
     * and a later page is appended. The offset is (current − 1) × DEFAULT_PAGE_SIZE, so current 3
     * asks from offset 2 × DEFAULT_PAGE_SIZE, and page 1 gives 0 either way.
     */
    private void loadTasks() {
        // offset of the requested page, 10 items per page
        ApiClient.getInstance().getTaskList(0,
                taskList.getCurrent() == 1 ? 0 : (taskList.getCurrent() - 1) * Constants.DEFAULT_PAGE_SIZE, new ResultCallback<CommonResponse<TaskList>>() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                showToast(throwable.getMessage());
                // A failed later page is asked for again by the next load-more.
                if (taskList.getCurrent() > 1) {
                    taskList.setCurrent(taskList.getCurrent() - 1);
                }
            }

            @Override
            public void onSuccess(CommonResponse<TaskList> response) {
                binding.smartRefreshLayout.finishLoadMore();
                // Null data leaves the shown rows and the paging values unchanged.
                if (response.getData() != null) {
                    // Paging totals are refreshed from every successful response, so onLoadMore
                    // compares against the latest server page count.
                    taskList.setPages(response.getData().getPages());
                    taskList.setSize(response.getData().getSize());
                    taskList.setTotal(response.getData().getTotal());
                    // A first page, from the initial load or a refresh, clears the old rows from
                    // both taskList and the adapter before the new records are installed, so
                    // reloaded posts are not listed twice.
                    if (taskList.getCurrent() == 1) {
                        if (!StringUtils.isBlankOrNull((taskList.getRecords()))) {
                            taskList.getRecords().clear();
                        }
                        if (!StringUtils.isBlankOrNull(adapter.getData())){
                            adapter.getData().clear();
                        }
                        taskList.setRecords(response.getData().getRecords());
                        adapter.setNewInstance(taskList.getRecords());
                    } else {
                        // Later pages are appended to taskList's records and the adapter is only
                        // notified. They appear only while the adapter still holds the list it was
                        // given at setNewInstance.
                        taskList.getRecords().addAll(response.getData().getRecords());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void complete() {
                // Stops both indicators whichever kind of request ended, since the same loadTasks
                // serves both refresh and load-more.
                binding.smartRefreshLayout.finishRefresh();
                binding.smartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void initView() {
        // Page 1 must be set before the first loadTasks, so that the offset is 0 and the result
        // replaces rather than appends.
        taskList.setCurrent(1);
        // The adapter must exist before loadTasks, because onSuccess writes into it.
        adapter = new TaskAdapter(new ArrayList<>());
        adapter.setOnBrowseListener(this);
        adapter.addChildClickViewIds(R.id.itemView,R.id.rv_one,R.id.rv_two,R.id.rv_there);
        // The adapter passes this activity to the image viewer, so it has to be set before any
        // image can be tapped.
        adapter.activity= (MainActivity) getActivity();
        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvList.setAdapter(adapter);
        loadTasks();
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                taskList.setCurrent(1);
                loadTasks();
                // Clears any no-more-data state so that load-more works again after the reload.
                binding.smartRefreshLayout.setNoMoreData(false);
            }
        });
        binding.tvFatie.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
        binding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page only while pages remain. With pages 3 and current 3, no
                // request is made and the indicator is just closed.
                if (taskList.getCurrent() < taskList.getPages()) {
                    taskList.setCurrent(taskList.getCurrent() + 1);
                    loadTasks();
                } else {
                    binding.smartRefreshLayout.finishLoadMore();
                }
            }
        });

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.itemView || view.getId() == R.id.rv_one) {

                }else if (view.getId() == R.id.rv_two) {
                    AnalyticsHelper.getInstance().trackEvent("com_praiseclick");
                    // Passes the record at the clicked adapter position, so taskList's records
                    // must stay in the same order as the adapter's rows.
                    likeTask(taskList.getRecords().get(position), position);
                }else if (view.getId() == R.id.rv_there) {

                }


            }
        });
    }
    /**
     * On success, flips the local like flag, moves the shown like count by one in the same
     * direction, then redraws that row. Example: a post with likeCount 5 that was not liked
     * becomes liked, shows the success toast for 1000 ms and displays 6.
     */
    private void likeTask(InterestTaskItem task,int position) {
        ApiClient.getInstance().likeTask(task.getId(), new ResultCallback<CommonResponse>() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                showToast(throwable.getMessage());
            }

            @Override
            public void onSuccess(CommonResponse response) {
                task.setLike(!task.isLike());
                if(task.isLike()){
                    new XToast<>(getActivity()).setContentView(R.layout.windo_hit).setDuration(1000)
                            .setImageDrawable(android.R.id.icon,R.mipmap.dianzansuccess)
                            .show();
                    adapter.getData().get(position).setLikeCount(task.getLikeCount()+1);
                }else {
                    adapter.getData().get(position).setLikeCount(task.getLikeCount()-1);
                }
                adapter.notifyItemChanged(position);
            }

            @Override
            public void complete() {

            }
        });
    }



    /**
     * Reached through onBrowse when an image in a row is tapped. On success it adds one to that
     * row's browse count, so 7 becomes 8, and redraws the row; a failure only shows the error
     * message.
     */
    private void browseTask(int id, int position) {
        ApiClient.getInstance().browseTask(id, new ResultCallback<CommonResponse>() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                showToast(throwable.getMessage());
            }

            @Override
            public void onSuccess(CommonResponse response) {
                Integer browseCount= adapter.getData().get(position).getBrowseCount()+1;
                adapter.getData().get(position).setBrowseCount(browseCount);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void complete() {

            }
        });
    }

    @Override
    public void onBrowse(int taskId, int position) {
        browseTask(taskId, position);
    }



    @Override
    public void onClick(View view) {
        if(view==binding.tvRight){
            // autoRefresh runs the refresh listener set in initView, which reloads from page 1.
            binding.smartRefreshLayout.autoRefresh();
        }
        if(view==binding.tvFatie){
            startActivityForResult(new Intent(getActivity(), UploadTaskActivity.class), UPLOAD_REQUEST_CODE);
        }
    }

    /**
     * A post published in UploadTaskActivity reloads the list from page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPLOAD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            binding.smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the whole view here and stores its root in the base class's cache fields.
        // initView must come after inflate because it reads the binding.
        binding = FragmentTaskListViewBinding.inflate(inflater, container, false);
        useCachedView = true;
        cachedView = binding.getRoot();
        initView();
        AnalyticsHelper.getInstance().trackEvent("com_show");
        return binding.getRoot();
    }


}
