/*
 * Gives callers access to both an Activity and a Context.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;

public interface ContextProvider2
{
	Activity getActivity();
	Context  getContext();
}
