/*
 * Install state: shows the install description and label and binds InstallClickListener, which
 * installs the APK left by a finished download.
 */
package theme.typany.com.themepkg.state;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;

public final class InstallState extends BaseState {

	@Override
	public void bindDescription() {
		PageHolder holder = getHolder();
		String desc = holder.getContext().getText(R.string.install_desc).toString();
		holder.descriptionView.setText(desc);
	}

	@Override
	public void bindActions() {
		PageHolder holder = getHolder();
		// PageHolder.setState calls this last, after both texts are bound.
		holder.actionButton.setOnClickListener(new InstallClickListener(this, holder));
	}

	@Override
	public void bindButtonText() {
		PageHolder holder = getHolder();
		String buttonText = holder.getContext().getText(R.string.install).toString();
		holder.actionButton.setText(buttonText);
	}

}
