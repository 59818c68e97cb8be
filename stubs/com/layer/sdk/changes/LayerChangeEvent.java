// Stand-in for com.layer.sdk.changes.LayerChangeEvent (the Layer messaging SDK, not served by any registry): a batch of changes to the local messaging data.
package com.layer.sdk.changes;

public class LayerChangeEvent {
}
