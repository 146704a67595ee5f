/*
 * Apply state of the theme page: shows the apply description and button label, and wires the
 * button to ApplyClickListener, which calls back into this state for storage requests and the
 * delayed finish.
 */
package theme.typany.com.themepkg.state;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;

public final class ApplyState extends BaseState {

	@Override
	public final void bindActions() {
		PageHolder holder = getHolder();
		// A new listener is created on every bind and replaces any earlier one on the button.
		holder.actionButton.setOnClickListener(new ApplyClickListener(this, holder));
	}

	public final void bindDescription() {
		PageHolder holder = getHolder();
		String desc = holder.getContext().getText(R.string.apply_desc).toString();
		holder.descriptionView.setText(desc);
	}

	public final void bindButtonText() {
		PageHolder holder = getHolder();
		String buttonText = holder.getContext().getText(R.string.apply).toString();
		holder.actionButton.setText(buttonText);
	}
}
