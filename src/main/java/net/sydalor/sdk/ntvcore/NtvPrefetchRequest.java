package net.sydalor.sdk.ntvcore;

import java.util.Map;

/**
 * A prefetch for a section that is queued while the prefetch limit is reached.
 */
public class NtvPrefetchRequest {

	public String sectionId;
	public NtvSectionAdapter adapter;
	public Map<String, String> params;

	public NtvPrefetchRequest(String sectionId, NtvSectionAdapter adapter, Map<String, String> params) {
		this.sectionId = sectionId;
		this.adapter = adapter;
		this.params = params;
	}
}
