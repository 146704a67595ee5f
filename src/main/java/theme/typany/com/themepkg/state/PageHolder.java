/*
 * Holds the page's button, description and progress views along with the current state. setState
 * attaches the state, then binds description, button text and actions in that order, and
 * destroyState forwards to the state's onRelease. States reach the views through the
 * package-private fields and send messages through the ResetListener.
 */
package theme.typany.com.themepkg.state;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class PageHolder {

	Button actionButton;

	TextView descriptionView;

	View progressContainer;

	public final Context getContext() {
		return this.contextRef.get();
	}
	
	public final void destroyState() {
		// Needs setState to have run first, since state is otherwise null.
		this.state.onRelease();
	}
	
	/**
	 * Held weakly so states and download callbacks do not keep the activity alive; getContext
	 * returns null once it is collected.
	 */
	private WeakReference<Context> contextRef;

	private BaseState state;

	private ResetListener listener;

	public final void setState(final BaseState state) {
		this.state = state;
		this.state.setHolder(this);
		this.state.bindDescription();
		this.state.bindButtonText();
		this.state.bindActions();
	}

	public PageHolder(Context context, Button actionButton, TextView descriptionView, View progressContainer, ResetListener listener) {
		this.contextRef = new WeakReference<Context>(context);
		this.actionButton = actionButton;
		this.descriptionView = descriptionView;
		this.progressContainer = progressContainer;
		this.listener = listener;
	}
	
	public final void showMessage(String msg) {
		// With no listener, the message is dropped silently.
		if (listener != null) {
			listener.reset(msg);
		}
	}
}
