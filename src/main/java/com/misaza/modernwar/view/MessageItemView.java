/*
 * A row in the message list that shows one TaskCondition: setMessage picks a title, colours,
 * buttons and one content subview from the message type, and ButtonClickListener acts on the
 * buttons. Content subviews are created on first use and kept, so a reused row swaps among up to
 * four cached views inside contentLayout. Each show method adds its view only when it has no
 * parent, clearing the layout first, so the layout holds one of them at a time. Binding some types
 * clears shared caches in AppBase, and removeMessage drops the message from AppBase.messages and
 * redraws the message panel.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.TaskCondition;
import com.misaza.modernwar.resource.IconResolver;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.StringUtil;

public final class MessageItemView extends RelativeLayout {

    /**
     * The message bound by setMessage; null until the first call, and read by the show methods,
     * ButtonClickListener and the reply handlers.
     */
    TaskCondition message;
    TextView titleView;
    FrameLayout contentLayout;
    Button actionButton;
    Button acceptButton;
    TextView timeView;
    TextView cashCountView;

    /**
     * Content subviews, each created lazily by its show method and reused on later bindings;
     * textView is shared by showTextContent and showResourceContent.
     */
    CommonMessageView textView;
    AttackMessageView cashResultView;
    OtherAttackMessageView captureView;
    SanctionTargetKilledMessageView killedView;
    DuelTimeUpMessageView battlefieldView;

    /**
     * Inflates message_item_view with this row as the attached root, then finds the title, count,
     * time, content area and both buttons.
     */
    public MessageItemView(Context context) {
        super(context);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.message_item_view, this, true);
        titleView = (TextView) findViewById(R.id.msg_title);
        cashCountView = (TextView) findViewById(R.id.msg_title_cash_count);
        timeView = (TextView) findViewById(R.id.time);
        contentLayout = (FrameLayout) findViewById(R.id.content_flayout);
        acceptButton = (Button) findViewById(R.id.btn2);
        actionButton = (Button) findViewById(R.id.btn1);

        // One listener serves both buttons and tells them apart by view id.
        ButtonClickListener clickListener = new ButtonClickListener(this);
        acceptButton.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
    }

    /**
     * Rebinds the row for a new message. Every case sets the title, title colour, cash-count
     * visibility, content view and both buttons, so a reused row keeps nothing from its previous
     * message; a type with no case updates only the time and leaves the rest of the last binding
     * in place.
     */
    public final void setMessage(TaskCondition message) {
        this.message = message;
        timeView.setText(this.message.time);
        switch (this.message.type) {
            // Types 1 and 2 are the only ones that show cashCountView, with message.count
            // formatted by StringUtil.formatWithCommas; other cases make it INVISIBLE so it still
            // takes its space, except type 9, which uses GONE.
            case 1:
                cashCountView.setVisibility(View.VISIBLE);
                titleView.setText(R.string.msg_type1_title_you_win);
                titleView.setTextColor(Color.parseColor("#8cac35"));
                cashCountView.setTextColor(Color.parseColor("#8cac35"));
                cashCountView.setText(StringUtil.formatWithCommas(this.message.count));

                // showCashResult reads the message field, so the field has to be assigned before
                // any show method runs.
                showCashResult();
                actionButton.setText(R.string.btn_attack);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                break;
            case 2:
                cashCountView.setVisibility(View.VISIBLE);
                titleView.setText(R.string.msg_type2_title_you_lost);
                cashCountView.setText(StringUtil.formatWithCommas(this.message.count));
                titleView.setTextColor(Color.parseColor("#ff0000"));
                cashCountView.setTextColor(Color.parseColor("#ff0000"));

                showCashResult();
                actionButton.setText(R.string.btn_sanction);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                break;
            case 3:
                titleView.setText(R.string.msg_type3_title_you_sanctioned_killed);
                titleView.setTextColor(Color.parseColor("#ff0000"));
                // Capture-style types (3, 4, 5, 12, 14, 15, 16 and 20 to 24) hide the count and
                // show the sender's flag and name with a type-specific line from
                // showCaptureResult.
                cashCountView.setVisibility(View.INVISIBLE);

                showCaptureResult();
                actionButton.setText(R.string.btn_attack);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                break;
            case 4:
                titleView.setText(R.string.msg_type4_title_you_captured_succ);
                titleView.setTextColor(Color.parseColor("#ff0000"));
                cashCountView.setVisibility(View.INVISIBLE);

                showCaptureResult();
                // Type 4's button is labelled freedom, and ButtonClickListener answers only this
                // type with fightForFree.
                actionButton.setText(R.string.btn_freedom);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                break;
            case 5:
                titleView.setText(R.string.msg_type5_title_you_captured_freedom);
                titleView.setTextColor(Color.parseColor("#8cac35"));
                cashCountView.setVisibility(View.INVISIBLE);

                showCaptureResult();
                actionButton.setText(R.string.btn_attack);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                break;

            case 6:
                titleView.setText(R.string.msg_type6_title_you_get_message);
                titleView.setTextColor(Color.parseColor("#8cac35"));
                cashCountView.setVisibility(View.INVISIBLE);

                showResourceContent(R.string.msg_content_get_comment);
                actionButton.setText(R.string.btn_view);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                // Binding a type 6 message clears the cached AppBase.comments, just as binding
                // type 20 clears AppBase.commandos.
                AppBase.comments = null;
                break;
            case 7:
                titleView.setText(R.string.msg_type7_title_you_get_request);
                titleView.setTextColor(Color.parseColor("#8cac35"));
                cashCountView.setVisibility(View.INVISIBLE);

                showResourceContent(R.string.msg_content_get_request);
                // Type 7 is the only type that shows both buttons: btn1 refuses and btn2 accepts
                // the friend request.
                actionButton.setText(R.string.btn_refuse);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.VISIBLE);
                acceptButton.setText(R.string.btn_accept);
                // AppBase.friends is cleared on bind, as for comments in type 6.
                AppBase.friends = null;
                break;
            case 8:
                titleView.setText(R.string.msg_type8_title_you_sanctioned);
                titleView.setTextColor(Color.parseColor("#ff0000"));
                cashCountView.setVisibility(View.INVISIBLE);

                showResourceContent(R.string.msg_content_sanctioned_by);
                actionButton.setText(R.string.btn_sanction);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                break;
            // Type 9 hides both buttons, so ButtonClickListener has no case for it.
            case 9:
                titleView.setText(R.string.msg_type9_title_sanction_target_was_killed);
                titleView.setTextColor(Color.parseColor("#8cac35"));
                cashCountView.setVisibility(View.GONE);
                showSanctionTargetKilled();
                actionButton.setVisibility(View.GONE);
                acceptButton.setVisibility(View.GONE);
                break;
            case 10:
                titleView.setText(R.string.msg_type10_title_you_get_allies);
                titleView.setTextColor(Color.parseColor("#8cac35"));
                cashCountView.setVisibility(View.INVISIBLE);

                showResourceContent(R.string.msg_content_accepted_request);
                actionButton.setVisibility(View.GONE);
                acceptButton.setVisibility(View.GONE);
                break;
            // Types 11 and 17 share a title and the cash result view; showCashResult then gives 11
            // the cash icon and 17 the gold icon.
            case 11:
            case 17:
                titleView.setText(R.string.msg_type11_title_duel_city_cash);
                titleView.setTextColor(Color.parseColor("#8cac35"));
                cashCountView.setVisibility(View.INVISIBLE);

                showCashResult();
                actionButton.setText(R.string.btn_attack);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                break;
            case 12:
                titleView.setText(R.string.msg_type12_title_duel_lost);
                titleView.setTextColor(Color.parseColor("#ff0000"));
                cashCountView.setVisibility(View.INVISIBLE);

                showCaptureResult();
                actionButton.setText(R.string.btn_attack);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                break;
            case 14:
                titleView.setText(R.string.msg_type14_title_you_lost_a_commando);
                titleView.setTextColor(Color.parseColor("#ff0000"));
                cashCountView.setVisibility(View.INVISIBLE);

                showCaptureResult();
                actionButton.setText(R.string.btn_sanction);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                break;
            // Types 15, 16, 23 and 24 share this title; 15 uses #ff0000 with the sanction button,
            // while 16 uses #8cac35 with the attack button.
            case 15:
                titleView.setText(R.string.msg_type0_title_you_attcked);
                titleView.setTextColor(Color.parseColor("#ff0000"));
                cashCountView.setVisibility(View.INVISIBLE);

                showCaptureResult();
                actionButton.setText(R.string.btn_sanction);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                break;
            case 16:
                titleView.setText(R.string.msg_type0_title_you_attcked);
                titleView.setTextColor(Color.parseColor("#8cac35"));
                cashCountView.setVisibility(View.INVISIBLE);

                showCaptureResult();
                actionButton.setText(R.string.btn_attack);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                break;

            // Types 13 and 19 share a title and the battlefield view, which shows message.count
            // with the cash icon for 13 and the gold icon for 19; neither has a button.
            case 13:
            case 19:
                titleView.setText(R.string.msg_type18_title_attack_battle_field);
                titleView.setTextColor(Color.parseColor("#8cac35"));
                cashCountView.setVisibility(View.INVISIBLE);
                showBattleField();
                actionButton.setVisibility(View.GONE);
                acceptButton.setVisibility(View.GONE);
                break;
            // Type 40 shows message.description as plain text with no flag or name.
            case 40:
                titleView.setText(R.string.msg_type20_txt);
                titleView.setTextColor(Color.parseColor("#8cac35"));
                cashCountView.setVisibility(View.INVISIBLE);

                showTextContent(message.description);
                actionButton.setVisibility(View.GONE);
                acceptButton.setVisibility(View.GONE);
                break;
            // Type 20 reuses the type 14 title but offers attack instead of sanction.
            case 20:
                titleView.setText(R.string.msg_type14_title_you_lost_a_commando);
                titleView.setTextColor(Color.parseColor("#ff0000"));
                cashCountView.setVisibility(View.INVISIBLE);

                showCaptureResult();
                actionButton.setText(R.string.btn_attack);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                AppBase.commandos = null;
                break;
            case 21:
                titleView.setText(R.string.msg_type_title_attacked_in_glory);
                titleView.setTextColor(Color.parseColor("#8cac35"));
                cashCountView.setVisibility(View.INVISIBLE);
                showCaptureResult();
                actionButton.setText(R.string.btn_attack);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                break;

            case 22:
                titleView.setText(R.string.msg_type_title_attacked_in_glory);
                titleView.setTextColor(Color.parseColor("#ff0000"));
                cashCountView.setVisibility(View.INVISIBLE);
                showCaptureResult();
                actionButton.setText(R.string.btn_sanction);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);

                break;
            case 23:
            case 24:
                titleView.setText(R.string.msg_type0_title_you_attcked);
                titleView.setTextColor(Color.parseColor("#ff0000"));
                cashCountView.setVisibility(View.INVISIBLE);

                showCaptureResult();
                actionButton.setText(R.string.btn_attack);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                break;
            // Type 25 uses one string as both title and content text, and its button opens the
            // player's own nation in ButtonClickListener.
            case 25:
                titleView.setText(R.string.msg_content_conquer_occupied);
                titleView.setTextColor(Color.parseColor("#ff0000"));
                cashCountView.setVisibility(View.INVISIBLE);

                // The string is resolved here because showTextContent takes text rather than a
                // resource id.
                showTextContent(getResources().getString(R.string.msg_content_conquer_occupied));
                actionButton.setText(R.string.btn_attack);
                actionButton.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows plain text with flag and name hidden. Because textView is shared with
     * showResourceContent, which makes them visible, both methods set the visibility on every
     * call.
     */
    private void showTextContent(String text) {
        if (textView == null) {
            textView = new CommonMessageView(getContext());
        }
        textView.contentText.setText(text);
        textView.flagImg.setVisibility(View.GONE);
        textView.nameText.setVisibility(View.GONE);
        // A view already in contentLayout keeps its place; the layout is cleared only when another
        // subview was showing, which detaches that subview so its own parent check passes the next
        // time it is needed.
        if (textView.getParent() == null) {
            contentLayout.removeAllViews();
            contentLayout.addView(textView);
        }
    }

    /**
     * Fills the cached capture view with the sender's flag and name, then picks the action label
     * and detail text by type. Every type that setMessage routes here has a case, so the default
     * branch is not reached from setMessage.
     */
    private void showCaptureResult() {
        if (captureView == null) {
            captureView = new OtherAttackMessageView(getContext());
        }
        OtherAttackMessageView view = captureView;
        view.flagImg.setImageResource(IconResolver.getNationalFlagIcon(message.nation));
        view.nameText.setText(message.playerName + ",");
        switch (message.type) {
            case 3:
                view.actionLabel.setText(R.string.msg_content_killed_by);
                view.detailText.setText(R.string.msg_content_kill_fromsacntion);
                break;
            case 4:
                view.actionLabel.setText(R.string.msg_content_captured_by);
                // message.damage is a format argument here and in the damage cases below, so each
                // string resource needs a matching placeholder.
                view.detailText.setText(view.getResources().getString(R.string.msg_content_take_damage1, message.damage));
                break;
            case 5:
                view.actionLabel.setText(R.string.msg_content_attack_by);
                view.detailText.setText(view.getResources()
                        .getString(R.string.msg_content_take_damage_and_freedom, message.damage));
                break;
            // From here on every case uses the attack_by label; only the detail text differs.
            case 12:
                view.actionLabel.setText(R.string.msg_content_attack_by);
                view.detailText.setText(R.string.msg_content_duel_lost);
                break;
            case 14:
                view.actionLabel.setText(R.string.msg_content_attack_by);
                view.detailText.setText(view.getResources()
                        .getString(R.string.msg_content_take_damage_and_lost_commando, message.damage));
                break;
            case 15:
                view.actionLabel.setText(R.string.msg_content_attack_by);
                view.detailText.setText(view.getResources().getString(R.string.msg_content_attck_fromsacntion, message.damage));
                break;
            case 16:
                view.actionLabel.setText(R.string.msg_content_attack_by);
                view.detailText.setText(view.getResources()
                        .getString(R.string.msg_content_attck_fromsacntion_win, message.damage));
                break;
            case 20:
                view.actionLabel.setText(R.string.msg_content_attack_by);
                view.detailText.setText(view.getResources()
                        .getString(R.string.msg_content_take_damage_and_lost_commando, message.damage));
                break;
            case 21:
                view.actionLabel.setText(R.string.msg_content_attack_by);
                view.detailText.setText(view.getResources().getString(R.string.msg_content_glory_damage_win, message.damage));
                break;
            case 22:
                view.actionLabel.setText(R.string.msg_content_attack_by);
                // This string takes two format arguments, damage then playerName, so the resource
                // needs two placeholders.
                view.detailText.setText(view.getResources()
                        .getString(R.string.msg_content_glory_damage_lost, message.damage, message.playerName));
                break;
            case 23:
                view.actionLabel.setText(R.string.msg_content_attack_by);
                view.detailText.setText(view.getResources().getString(R.string.msg_content_conquer_country, message.damage));
                break;
            case 24:
                view.actionLabel.setText(R.string.msg_content_attack_by);
                view.detailText.setText(view.getResources().getString(R.string.msg_content_conquer_territory, message.damage));
                break;
            default:
                break;
        }
        // Same attach rule as in showTextContent.
        if (captureView.getParent() == null) {
            contentLayout.removeAllViews();
            contentLayout.addView(captureView);
        }
    }

    /**
     * Fills the cached cash result view for types 1, 2, 11 and 17. Types 1 and 2 show the damage
     * text, 11 and 17 a fixed duel-win text. Any other type would leave label, colour, icon and
     * detail from the last binding.
     */
    private void showCashResult() {
        if (cashResultView == null) {
            cashResultView = new AttackMessageView(getContext());
        }
        AttackMessageView view = cashResultView;
        view.flagImg.setImageResource(IconResolver.getNationalFlagIcon(message.nation));
        view.nameText.setText(message.playerName + ",");
        view.countText.setText(StringUtil.formatWithCommas(message.count));
        // The flag, name and count text are already set above for every type; only label, colours,
        // icon and detail depend on it.
        if (message.type == 1) {
            view.resultLabel.setText(R.string.msg_content_win_lable);
            view.resultLabel.setTextColor(Color.parseColor("#8cac35"));
            view.countText.setTextColor(Color.parseColor("#8cac35"));
            // The icon is loaded once per subview and given square bounds of iconSize, because
            // setCompoundDrawables draws a drawable at its set bounds rather than its intrinsic
            // size.
            if (view.cashIcon == null) {
                view.cashIcon = view.getContext().getResources().getDrawable(R.drawable.icn_cash);
                view.cashIcon.setBounds(0, 0, view.iconSize, view.iconSize);
            }
            view.countText.setCompoundDrawables(view.cashIcon, null, null, null);
            view.detailText.setText(view.getResources().getString(R.string.msg_content_take_damage, message.damage));
        } else if (message.type == 2) {
            view.resultLabel.setText(R.string.msg_content_lost_lable);
            view.resultLabel.setTextColor(Color.parseColor("#ff0000"));
            view.countText.setTextColor(Color.parseColor("#ff0000"));
            if (view.cashIcon == null) {
                view.cashIcon = view.getContext().getResources().getDrawable(R.drawable.icn_cash);
                view.cashIcon.setBounds(0, 0, view.iconSize, view.iconSize);
            }
            view.countText.setCompoundDrawables(view.cashIcon, null, null, null);
            view.detailText.setText(view.getResources().getString(R.string.msg_content_take_damage, message.damage));
        } else if (message.type == 11) {
            view.resultLabel.setText(R.string.msg_content_win_lable);
            view.resultLabel.setTextColor(Color.parseColor("#8cac35"));
            view.countText.setTextColor(Color.parseColor("#8cac35"));
            if (view.cashIcon == null) {
                view.cashIcon = view.getContext().getResources().getDrawable(R.drawable.icn_cash);
                view.cashIcon.setBounds(0, 0, view.iconSize, view.iconSize);
            }
            view.countText.setCompoundDrawables(view.cashIcon, null, null, null);
            // Types 11 and 17 show a fixed string, so message.damage is not used for them.
            view.detailText.setText(R.string.msg_content_duel_win);
        } else if (message.type == 17) {
            view.resultLabel.setText(R.string.msg_content_win_lable);
            view.resultLabel.setTextColor(Color.parseColor("#8cac35"));
            view.countText.setTextColor(Color.parseColor("#8cac35"));
            if (view.goldIcon == null) {
                view.goldIcon = view.getContext().getResources().getDrawable(R.drawable.icn_gold);
                view.goldIcon.setBounds(0, 0, view.iconSize, view.iconSize);
            }
            view.countText.setCompoundDrawables(view.goldIcon, null, null, null);
            view.detailText.setText(R.string.msg_content_duel_win);
        }
        // Same attach rule as in showTextContent.
        if (cashResultView.getParent() == null) {
            contentLayout.removeAllViews();
            contentLayout.addView(cashResultView);
        }
    }

    /**
     * Shows a fixed string resource with the sender's flag and name made visible again, undoing
     * what showTextContent did to the shared view.
     */
    private void showResourceContent(int resId) {
        if (textView == null) {
            textView = new CommonMessageView(getContext());
        }
        textView.contentText.setText(resId);
        textView.flagImg.setImageResource(IconResolver.getNationalFlagIcon(message.nation));
        textView.nameText.setText(message.playerName);
        textView.flagImg.setVisibility(View.VISIBLE);
        textView.nameText.setVisibility(View.VISIBLE);
        if (textView.getParent() == null) {
            contentLayout.removeAllViews();
            contentLayout.addView(textView);
        }
    }

    /**
     * Shows both players of a type 9 message, each with a nation flag, and the reward with an icon
     * chosen by its size.
     */
    private void showSanctionTargetKilled() {
        if (killedView == null) {
            killedView = new SanctionTargetKilledMessageView(getContext());
        }
        SanctionTargetKilledMessageView view = killedView;
        // The subview keeps its own reference to the bound message.
        view.message = message;
        view.flag1Img.setImageResource(IconResolver.getNationalFlagIcon(message.nation));
        view.name1Text.setText(message.playerName);
        // The second player's flag and name come from nation2 and playerName2.
        view.flag2Img.setImageResource(IconResolver.getNationalFlagIcon(message.nation2));
        view.name2Text.setText(message.playerName2);
        view.rewardText.setText(StringUtil.formatWithCommas(message.count));
        // rewards up to 4000 are shown with the gold icon, larger ones with the cash icon
        if (message.count <= 4000) {
            if (view.goldIcon == null) {
                view.goldIcon = view.getContext().getResources().getDrawable(R.drawable.icn_gold);
                view.goldIcon.setBounds(0, 0, view.iconSize, view.iconSize);
            }
            view.rewardText.setCompoundDrawables(view.goldIcon, null, null, null);
        } else {
            // For example, a count of 4001 lands here and gets the cash icon.
            if (view.cashIcon == null) {
                view.cashIcon = view.getContext().getResources().getDrawable(R.drawable.icn_cash);
                view.cashIcon.setBounds(0, 0, view.iconSize, view.iconSize);
            }
            view.rewardText.setCompoundDrawables(view.cashIcon, null, null, null);
        }
        // Same attach rule as in showTextContent.
        if (killedView.getParent() == null) {
            contentLayout.removeAllViews();
            contentLayout.addView(killedView);
        }
    }

    /**
     * Only types 13 and 19 reach here; 13 takes the cash icon and every other type the gold icon,
     * each loaded once and sized like the others.
     */
    private void showBattleField() {
        if (battlefieldView == null) {
            battlefieldView = new DuelTimeUpMessageView(getContext());
        }
        DuelTimeUpMessageView view = battlefieldView;
        view.rewardText.setText(StringUtil.formatWithCommas(message.count));
        if (message.type == 13) {
            if (view.cashIcon == null) {
                view.cashIcon = view.getContext().getResources().getDrawable(R.drawable.icn_cash);
                view.cashIcon.setBounds(0, 0, view.iconSize, view.iconSize);
            }
            view.rewardText.setCompoundDrawables(view.cashIcon, null, null, null);
        } else {
            if (view.goldIcon == null) {
                view.goldIcon = view.getContext().getResources().getDrawable(R.drawable.icn_gold);
                view.goldIcon.setBounds(0, 0, view.iconSize, view.iconSize);
            }
            view.rewardText.setCompoundDrawables(view.goldIcon, null, null, null);
        }
        // Same attach rule as in showTextContent.
        if (battlefieldView.getParent() == null) {
            contentLayout.removeAllViews();
            contentLayout.addView(battlefieldView);
        }
    }

    /**
     * Removes the bound message from the shared AppBase.messages and redraws the message panel;
     * the row's own views are not changed here. ConfirmCallback, the type 23 and 24 branch and the
     * reply handlers call it after asking the server to delete the message.
     */
    public final void removeMessage() {
        AppBase.messages.remove(message);
        MainActivity.instance.messagePanel.refresh();
    }
}
