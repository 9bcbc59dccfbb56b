/*
 * Click listener for a bound view in the member management screen: each debounced click is
 * forwarded unchanged to the activity's onClick, whose switch on view id picks the action.
 */
package britenex.buddha.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupMemberManagerActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final GroupMemberManagerActivity$$ViewBinder binder;
  
  final GroupMemberManagerActivity target;
  
  GroupMemberManagerActivity$$ViewBinder$1(GroupMemberManagerActivity$$ViewBinder binder, GroupMemberManagerActivity target) {
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(View view) {
    // The view is passed through so that onClick can branch on its id.
    this.target.onClick(view);
  }
}
