/*
 * Builds the detail screen of one dynamic and keeps it in step with the server and the other
 * lists. onCreate reads the ids, sets the head view as the adapter's header, and asks
 * DynamicDetailPresenter for the detail and page 1 of comments; DZDynamicPresenter handles thumbs.
 * The presenters answer through the show callbacks and onDianzanResult, which update detail, the
 * shared comments list and the reply target, and post EventBus messages. Comment, reply and delete
 * actions show a loading state that their result callbacks dismiss. onDestroy detaches both
 * presenters.
 */
package britenex.buddha.dynamics.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.adapter.DynamicCommentListAdapter;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.dynamics.helper.DetailHeadHelper;
import britenex.buddha.dynamics.presenter.DZDynamicPresenter;
import britenex.buddha.dynamics.presenter.DynamicDetailPresenter;
import britenex.buddha.dynamics.view.DynamicDetailPView;
import britenex.buddha.dynamics.view.DynamicDianzanPView;
import britenex.buddha.dynamics.widget.TextCopyPopWindow;
import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.DynamicReplyItemModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritResultObjectModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.activity.ReportUserActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One dynamic with its comments and their replies, started with the "dynamic_id" extra (from a
 * feed row, a message, a collection, a shared dynamic). The head shows the dynamic
 * (DetailHeadHelper); below it the comments page in. The bar at the bottom thumbs the dynamic and
 * sends a comment, or a reply once a comment or reply was tapped. The title's more button
 * reports the author, reposts the dynamic, or deletes it when it is one's own. Changes are posted
 * for the lists: 271 deleted, 272 thumbed, 273 comment removed, 274 comment added.
 */
public class DynamicDetailActivity extends BaseActivity implements DynamicDetailPView, DynamicDianzanPView,
        DetailHeadHelper.DetailHeadLisenter, DynamicCommentListAdapter.CommentApterLisenter, SuperRecyclerView.LoadingListener {
    /**
     * Number of comments asked for per page; page is the page last requested, and a reload resets
     * it to 1.
     */
    private static final int PAGE_SIZE = 20;
    private int dynamicId;
    /**
     * The comment to scroll to once it has loaded; 0 means none.
     */
    private int commentId;
    private int page = 1;
    private DynamicDetailModel detail;
    /**
     * The adapter's own list, so it is changed in place and never replaced.
     */
    private final List<DynamicCommentItemModel> comments = new ArrayList<>();
    private DynamicDetailPresenter presenter;
    private DZDynamicPresenter thumbPresenter;
    private DetailHeadHelper headHelper;
    private DynamicCommentListAdapter adapter;
    private RecyclerViewManage recyclerViewManage;
    private SuperRecyclerView recyclerView;
    private EditText commentEdit;
    private TextView thumbView;
    /**
     * Decides where the next send goes: a reply to replyReply when it is set, else a reply to
     * replyComment, else a comment on the dynamic. Both start as null.
     */
    private DynamicCommentItemModel replyComment;
    private DynamicReplyItemModel replyReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        dynamicId = getIntent().getIntExtra("dynamic_id", 0);
        commentId = getIntent().getIntExtra("dynamic_detail_comment_id", 0);
        recyclerView = (SuperRecyclerView) findViewById(R.id.dynamic_detail_recycle_view);
        commentEdit = (EditText) findViewById(R.id.dynamic_detail_comment_edit);
        thumbView = (TextView) findViewById(R.id.dynamic_detail_thumb);

        headHelper = new DetailHeadHelper(this);
        headHelper.setListener(this);
        adapter = new DynamicCommentListAdapter(this, comments);
        adapter.setListener(this);
        // The head view is a header row of the adapter, which shifts comment positions in the
        // list; showComments adds that offset when it scrolls.
        adapter.addHeaderView(headHelper.getRootView());
        recyclerViewManage = new RecyclerViewManage(this);
        recyclerViewManage.setupRefreshAndLoadMore(recyclerView, adapter, recyclerViewManage.createLinearLayoutManager(1));
        recyclerView.setLoadingListener(this);

        presenter = new DynamicDetailPresenter(this);
        presenter.setView(this);
        thumbPresenter = new DZDynamicPresenter(this);
        thumbPresenter.setView(this);
        // Registered here and unregistered in onDestroy; the 114 and 115 messages arrive through
        // it.
        EventBus.getDefault().register(this);
        setListeners();
        // The detail and the first page are requested together; the thumb button, send and the
        // more dialog do nothing until detail has arrived.
        presenter.loadDynamicDetail(dynamicId);
        presenter.loadNewComments(dynamicId, page, PAGE_SIZE);
    }

    private void setListeners() {
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.title_img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOperations();
            }
        });
        thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null && checkLogin()) {
                    // The second argument is the new state, the opposite of the current isThumb: 1
                    // becomes 0 and 0 becomes 1. The dynamic's id goes in as the id that comes
                    // back to onDianzanResult.
                    thumbPresenter.startDynamicDianZan(detail.getId(), detail.getIsThumb() == 1 ? 0 : 1, detail.getId());
                }
            }
        });
        findViewById(R.id.dynamic_detail_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private boolean checkLogin() {
        if (!UserInfo.isLogin()) {
            showToast(getString(R.string.no_login));
            return false;
        }
        return true;
    }

    private boolean isMine() {
        // The dynamic counts as one's own when detail's code ends with the logged-in user's code;
        // when logged out, or when detail has no code, it never does.
        return detail != null && UserInfo.isLogin() && !TextUtils.isEmpty(detail.getCode())
                && detail.getCode().endsWith(MainApplication.userInfo.getCode());
    }

    private void showOperations() {
        if (detail == null) {
            return;
        }
        // The chosen type comes back here: 1 opens the report screen for the author, 2 opens the
        // publish screen with this dynamic to share, and 3 asks before deleting.
        new DialogManage().showDynamicOperationDialog(this, isMine(), new DialogManage.OnBtn3Listener() {
            @Override
            public void onOperation(int type) {
                if (type == 1) {
                    startActivity(new Intent(DynamicDetailActivity.this, ReportUserActivity.class)
                            .putExtra("user_code", detail.getCode()));
                } else if (type == 2) {
                    // Reposting needs a login; the report screen is opened without this check.
                    if (checkLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("share_to_dynamic", DynamicsConstant.shareDynamicDetail(DynamicDetailActivity.this, detail));
                        ActivityUtil.startActivityWithBundle(DynamicDetailActivity.this, DynamicPulishActivity.class, bundle);
                    }
                } else if (type == 3) {
                    confirm(getString(R.string.confirm_delete_dynamic), new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                            presenter.deleteDynamic(detail);
                        }
                    });
                }
            }
        });
    }

    private void confirm(String text, final Runnable action) {
        // Used both for deleting the dynamic and for deleting a comment; the Runnable holds the
        // work to do once the user confirms.
        ConfirmDialog dialog = new ConfirmDialog(this, "", text, getString(R.string.sure), getString(R.string.cancel));
        dialog.show();
        dialog.setListener(new ConfirmClicklistener() {
            @Override
            public void onClick(boolean value) {
                // false is the confirm button
                if (!value) {
                    action.run();
                }
            }
        });
    }

    private void send() {
        String text = commentEdit.getText().toString().trim();
        // Empty or all-space text is refused before the login check, so a logged-out user who
        // typed nothing sees the input toast.
        if (TextUtils.isEmpty(text)) {
            showToast(getString(R.string.common_input_content));
            return;
        }
        if (detail == null || !checkLogin()) {
            return;
        }
        showLoading();
        // The order of checks gives a reply to a reply precedence: both targets are set when a
        // reply was tapped.
        if (replyReply != null) {
            presenter.replyToReply(replyReply, text);
        } else if (replyComment != null) {
            presenter.replyToComment(replyComment, text);
        } else {
            presenter.commentOnDynamic(detail, text);
        }
    }

    private void setReplyTarget(DynamicCommentItemModel comment, DynamicReplyItemModel reply) {
        replyComment = comment;
        replyReply = reply;
        // The hint names whom the text will answer: a tapped reply's user, else the comment's
        // author. With both null it shows the plain comment string, as after a send or a tap on
        // the content.
        String name = reply != null ? reply.getUserName() : comment != null ? comment.getName() : null;
        commentEdit.setHint(name == null ? getString(R.string.comment) : getString(R.string.reply) + " " + name);
        commentEdit.requestFocus();
    }

    private void reloadComments() {
        // Page 1 makes showComments clear the list before adding, so the reloaded page replaces
        // the old comments.
        page = 1;
        presenter.loadNewComments(dynamicId, page, PAGE_SIZE);
    }

    /**
     * Redraws the bottom bar from detail, so detail must already be set; every caller runs after
     * detail has arrived.
     */
    private void updateThumbView() {
        thumbView.setText(String.valueOf(detail.getTotalThumbs()));
        thumbView.setSelected(detail.getIsThumb() == 1);
    }

    @Override
    public void showDetail(DynamicDetailModel model, String msg) {
        if (model == null) {
            showToast(TextUtils.isEmpty(msg) ? getString(R.string.no_data_error) : msg);
            return;
        }
        detail = model;
        headHelper.bindData(model);
        // The input bar shows only when getIsCanComment() is 0; any other value hides it.
        findViewById(R.id.dynamic_detail_input_layout).setVisibility(model.getIsCanComment() == 0 ? View.VISIBLE : View.GONE);
        updateThumbView();
    }

    @Override
    public void showComments(List<DynamicCommentItemModel> list, String msg) {
        // On page 1 the old comments are cleared first, both on the first load and on every
        // reload.
        if (page == 1) {
            comments.clear();
        }
        // A null list is passed on as an empty one, so the page still goes through appendItems.
        recyclerViewManage.appendItems(list == null ? new ArrayList<DynamicCommentItemModel>() : list, comments, recyclerView, adapter);
        if (commentId > 0) {
            for (int i = 0; i < comments.size(); i++) {
                if (comments.get(i).getId() == commentId) {
                    // row 0 is the refresh header and row 1 the dynamic
                    recyclerView.scrollToPosition(i + 2);
                    // Cleared once found, so later pages and reloads do not jump back to it; for
                    // example, the comment at index 3 is scrolled to as row 5.
                    commentId = 0;
                    break;
                }
            }
        }
    }

    /**
     * type 1 is a comment on the dynamic, 2 a reply.
     */
    @Override
    public void showMeritResult(MeritResultObjectModel model, int type, String msg) {
        dismissLoading();
        if (model == null || !model.isStatus()) {
            showToast(TextUtils.isEmpty(msg) ? getString(R.string.common_operation_error) : msg);
            return;
        }
        // On success the text box, the hint and the reply target are reset before the comments
        // reload.
        showToast(getString(R.string.common_reply_success));
        commentEdit.setText("");
        setReplyTarget(null, null);
        // Only type 1 posts 274; a reply only reloads the comments here.
        if (type == 1) {
            EventBus.getDefault().post(new EventBusMessage(274, dynamicId));
        }
        reloadComments();
    }

    /**
     * type 5 is a deleted comment or reply, 6 a collect.
     */
    @Override
    public void showOperationResult(boolean isSuccess, int type, String msg) {
        dismissLoading();
        if (!isSuccess) {
            showToast(TextUtils.isEmpty(msg) ? getString(R.string.common_operation_error) : msg);
            return;
        }
        // A deleted comment and a deleted reply both come back as type 5, so both post 273 and
        // reload.
        if (type == 5) {
            showToast(getString(R.string.reply_delete_success));
            EventBus.getDefault().post(new EventBusMessage(273, dynamicId));
            reloadComments();
        } else if (type == 6) {
            showToast(getString(R.string.common_save_success));
        }
    }

    /**
     * The answer to deleting the dynamic, with its id.
     */
    @Override
    public void showDeleteDynamicResult(boolean isSuccess, int deletedId, String msg) {
        dismissLoading();
        if (isSuccess) {
            showToast(getString(R.string.common_delete_success));
            // The message carries dynamicId from the intent, not the deletedId passed in.
            EventBus.getDefault().post(new EventBusMessage(271, dynamicId));
            // The screen closes because the dynamic it shows no longer exists.
            finish();
        } else {
            showToast(TextUtils.isEmpty(msg) ? getString(R.string.common_delete_error) : msg);
        }
    }

    /**
     * For the dynamic id is the dynamic's id; for a comment it is the comment's position.
     */
    @Override
    public void onDianzanResult(boolean isDianzan, boolean isDynamic, String errMsg, int id) {
        if (!isDianzan) {
            showToast(TextUtils.isEmpty(errMsg) ? getString(R.string.common_operation_error) : errMsg);
            return;
        }
        if (isDynamic) {
            // The new state is the opposite of the stored one, and the count moves with it:
            // isThumb 0 with 5 thumbs gives state 1 and 6 thumbs, and isThumb 1 with 5 gives 0 and
            // 4.
            int thumb = detail.getIsThumb() == 1 ? 0 : 1;
            headHelper.updateThumbCount(thumb, detail.getTotalThumbs() + (thumb == 1 ? 1 : -1));
            updateThumbView();
            EventBus.getDefault().post(new EventBusMessage(272, dynamicId));
        } else if (id >= 0 && id < comments.size()) {
            DynamicCommentItemModel comment = comments.get(id);
            // The count is adjusted before isThumb flips, because its sign is read from the old
            // state: isThumb 1 with 3 thumbs becomes 0 with 2.
            comment.setTotalThumbs(comment.getTotalThumbs() + (comment.getIsThumb() == 1 ? -1 : 1));
            comment.setIsThumb(comment.getIsThumb() == 1 ? 0 : 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onThumbClicked(DynamicCommentItemModel commentItem, int position) {
        if (checkLogin()) {
            // The position is passed as the id that onDianzanResult gets back to find the comment.
            thumbPresenter.startCommentDianZan(commentItem.getId(), commentItem.getIsThumb() == 1 ? 0 : 1, position);
        }
    }

    @Override
    public void onCommentClicked(DynamicCommentItemModel commentItem, int position) {
        setReplyTarget(commentItem, null);
    }

    @Override
    public void onReplyClicked(int position, int replyPos) {
        // position indexes comments and replyPos indexes that comment's getReplys() list; both
        // come from the adapter.
        DynamicCommentItemModel comment = comments.get(position);
        setReplyTarget(comment, comment.getReplys().get(replyPos));
    }

    @Override
    public void onContentClick() {
        // A tap on the dynamic's content sends the next text as a comment on the dynamic again.
        setReplyTarget(null, null);
    }

    @Override
    public void onExtraClick() {
    }

    /**
     * 115 is a comment's delete button ([comment, position]); 114 a held reply ([comment,
     * position, reply, reply position]), which may be copied, or deleted when it is one's own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        try {
            if (115 == message.getType()) {
                // The content list is cast without a check; a list of another shape throws, and
                // the catch below reports it.
                final DynamicCommentItemModel comment = (DynamicCommentItemModel) ((List) message.getContent()).get(0);
                confirm(getString(R.string.delete) + "?", new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                        presenter.deleteComment(comment);
                    }
                });
            } else if (114 == message.getType()) {
                // Only index 2, the reply, is used from this message.
                final DynamicReplyItemModel reply = (DynamicReplyItemModel) ((List) message.getContent()).get(2);
                TextCopyPopWindow pop = new TextCopyPopWindow(this, 0, 0, reply.getIsMy() == 1);
                pop.setListener(new TextCopyPopWindow.TextPoPClickLisenter() {
                    @Override
                    public void onDelete() {
                        showLoading();
                        presenter.deleteReply(reply);
                    }

                    @Override
                    public void onCopy() {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the reply's contents to the clipboard under the clip label
                        // "reply".
                        clipboard.setPrimaryClip(ClipData.newPlainText("reply", reply.getContents()));
                        showToast(getString(R.string.dynamic_copy_success));
                    }
                });
                pop.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads both the head and page 1 of the comments.
        presenter.loadDynamicDetail(dynamicId);
        reloadComments();
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so the answer reaches showComments with page above 1
        // and is appended.
        page++;
        presenter.loadNewComments(dynamicId, page, PAGE_SIZE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // setView(null) drops each presenter's hold on this activity before its work is cancelled.
        presenter.setView(null);
        presenter.cancel();
        thumbPresenter.setView(null);
        thumbPresenter.cancel();
    }
}
