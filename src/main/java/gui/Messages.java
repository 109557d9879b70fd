/*
 * Looks up the gui package's externalized strings by key in one bundle, loaded once when the class
 * initializes.
 */
package gui;

import java.util.ResourceBundle;

/**
 * gui パッケージの外部化文字列（gui/messages.properties）
 */
public class Messages {
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("gui.messages"); //$NON-NLS-1$

	public static String getString(String key) {
		return RESOURCE_BUNDLE.getString(key);
	}
}
