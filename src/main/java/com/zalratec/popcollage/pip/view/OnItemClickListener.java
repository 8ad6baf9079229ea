package com.zalratec.popcollage.pip.view;

public interface OnItemClickListener {
	/**
	 * @return true for effective click ,response SelectorView to update view;
	 */
	public boolean onItemClick(int index);
}
