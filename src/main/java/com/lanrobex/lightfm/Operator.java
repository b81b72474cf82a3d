/*
 * Contract for a file action that returns a path and may throw IOException.
 */
package com.lanrobex.lightfm;

import java.io.IOException;

interface Operator {
	String operate() throws IOException;
}
