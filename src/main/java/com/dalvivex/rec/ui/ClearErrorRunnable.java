/*
 * Clears the error on the EditText held by a RangeInputFilter; that filter posts it to run two
 * seconds after showing an error.
 */
package com.dalvivex.rec.ui;

class ClearErrorRunnable implements Runnable {
    final RangeInputFilter filter;

    ClearErrorRunnable(final RangeInputFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        filter.editText.setError(null);
    }
}
