/*
 * Connects ChatP2PActivity to its layout through ButterKnife. bind looks up each view by id in
 * source, casts it and stores it in the matching field of target. For some of those views it also
 * sets a click listener that forwards to target.onClick. unbind clears the stored fields again.
 * The description strings passed to findRequiredView name the field or method for ButterKnife's
 * error message when an id is absent.
 */
package britenex.buddha.chat;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the views of ChatP2PActivity that its fields name, and forwards the clicks its @OnClick method lists.
 */
public class ChatP2PActivity$$ViewBinder<T extends ChatP2PActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming 'et_content' if the layout has no view with
        // this id, so a renamed id breaks binding at once.
        target.et_content = finder.castView(finder.findRequiredView(source, R.id.talk_detail_reply_edit, "field 'et_content'"), R.id.talk_detail_reply_edit, "field 'et_content'");
        target.faceRelativeLayout2 = finder.castView(finder.findRequiredView(source, R.id.faceRelativeLayout2, "field 'faceRelativeLayout2'"), R.id.faceRelativeLayout2, "field 'faceRelativeLayout2'");
        target.mAudio = finder.castView(finder.findRequiredView(source, R.id.audio, "field 'mAudio'"), R.id.audio, "field 'mAudio'");
        // The view is kept in a local because it both fills mMore and receives a click listener.
        view = finder.findRequiredView(source, R.id.more, "field 'mMore' and method 'onClick'");
        target.mMore = finder.castView(view, R.id.more, "field 'mMore'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
        // passing one on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed along, so one onClick method serves every bound id.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.show_audio, "field 'mShowAudio' and method 'onClick'");
        target.mShowAudio = finder.castView(view, R.id.show_audio, "field 'mShowAudio'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEditText = finder.castView(finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'"), R.id.edit_text, "field 'mEditText'");
        view = finder.findRequiredView(source, R.id.send_message, "field 'mSendMessage' and method 'onClick'");
        target.mSendMessage = finder.castView(view, R.id.send_message, "field 'mSendMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMoreMenu = finder.castView(finder.findRequiredView(source, R.id.more_menu, "field 'mMoreMenu'"), R.id.more_menu, "field 'mMoreMenu'");
        target.mPTLListView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'mPTLListView'"), R.id.listView, "field 'mPTLListView'");
        target.no_chat_record = finder.castView(finder.findRequiredView(source, R.id.no_chat_record, "field 'no_chat_record'"), R.id.no_chat_record, "field 'no_chat_record'");
        target.tv_chatToObject = finder.castView(finder.findRequiredView(source, R.id.chat_to_object, "field 'tv_chatToObject'"), R.id.chat_to_object, "field 'tv_chatToObject'");
        // roundImage, the talk_user view, is both a field and a click source, like more,
        // show_audio and send_message.
        view = finder.findRequiredView(source, R.id.talk_user, "field 'roundImage' and method 'onClick'");
        target.roundImage = finder.castView(view, R.id.talk_user, "field 'roundImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_back, camera and photo are looked up only to attach a click listener; no field keeps
        // them.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.camera, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.photo, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls the twelve view fields set in bind. The click listeners remain on the views, and the
     * three click-only views have no field to clear.
     */
    @Override
    public void unbind(T target) {
        target.et_content = null;
        target.faceRelativeLayout2 = null;
        target.mAudio = null;
        target.mMore = null;
        target.mShowAudio = null;
        target.mEditText = null;
        target.mSendMessage = null;
        target.mMoreMenu = null;
        target.mPTLListView = null;
        target.no_chat_record = null;
        target.tv_chatToObject = null;
        target.roundImage = null;
    }
}
