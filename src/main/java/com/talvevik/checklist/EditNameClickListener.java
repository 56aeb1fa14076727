/*
 * Toggles one list row between showing its name on a check box and editing it in a text field. A
 * first click marks the adapter as changed and editing, blocks list clicks, slides the panel open,
 * fills the field with the current name and rotates the arrow. The next click closes the panel,
 * stores the typed name in the item map, puts the check box back and rotates the arrow back.
 */
package com.talvevik.checklist;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class EditNameClickListener implements View.OnClickListener {

	final ItemListAdapter adapter;
	ItemViewHolder holder;
	int position;

	public EditNameClickListener(ItemListAdapter adapter, ItemViewHolder holderInstance, int position) {
		this.adapter = adapter;
		this.holder = holderInstance;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (holder.nameText.isEnabled() == false) {
			// The adapter-wide isEditing flag lets only one row open its editor at a time; a click
			// on another row is ignored until this one closes.
			if (!adapter.isEditing) {

				// set editor flag
				// to inform adapter HAS CHANGES
				adapter.hasChanges = true;
				adapter.isEditing = true;
				SingleList_Activity.listView.setClickable(false);
				holder.slidePanel.setVisibility(View.VISIBLE);
				Animation slide_in = AnimationUtils.loadAnimation(adapter.context, R.anim.slide_down);
				holder.slidePanel.startAnimation(slide_in);
				holder.nameText.setVisibility(View.VISIBLE);
				holder.nameText.setEnabled(true);
				holder.checkBox.setVisibility(View.GONE);
				holder.checkBox.setText("");
				holder.nameText.setText(adapter.items.get(position).get("name"));
				holder.nameText.requestFocus();

				Animation rotate = AnimationUtils.loadAnimation(adapter.context, R.anim.rotate);
				rotate.setAnimationListener(new ExpandAnimationListener(this));
				holder.arrowIcon.startAnimation(rotate);
			}
		}
		else {

			adapter.hasChanges = true;
			adapter.isEditing = false;
			holder.slidePanel.setVisibility(View.GONE);
			holder.nameText.setEnabled(false);
			holder.nameText.clearFocus();

			String name = holder.nameText.getText().toString();
			// An empty field keeps the old name in the map; for example, clearing the text and
			// clicking leaves "name" unchanged.
			if (!name.equals("")) {
				adapter.items.get(position).remove("name");
				adapter.items.get(position).put("name", name);
			}
			holder.nameText.setText("");
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.nameText.setVisibility(View.GONE);
			adapter.setItemText(holder.checkBox, name);

			Animation rotate = AnimationUtils.loadAnimation(adapter.context, R.anim.rotate_back);
			rotate.setAnimationListener(new CollapseAnimationListener(this));
			holder.arrowIcon.startAnimation(rotate);

		}

	}

}
