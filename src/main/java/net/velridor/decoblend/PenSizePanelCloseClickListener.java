/*
 * Click handler that hides the tapped view itself; with GONE the view also stops taking space in
 * its parent's layout.
 */
package net.velridor.decoblend;

import android.view.View;

class PenSizePanelCloseClickListener implements View.OnClickListener
{
  final PhotoEditActivity activity;

  PenSizePanelCloseClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // Hides the clicked view itself (8 is View.GONE).
    v.setVisibility(View.GONE);
  }
}
