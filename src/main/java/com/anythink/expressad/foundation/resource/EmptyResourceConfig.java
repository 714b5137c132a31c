/*
 * Defines a resource group that lists no resources: its root node is keyed to
 * CacheConfig.ALTERNATE_ROOT, and buildResources returns a new empty list on every call.
 */
package com.anythink.expressad.foundation.resource;

import strings.StringDecoder2;

import java.util.ArrayList;
import java.util.List;

public final class EmptyResourceConfig extends ResourceGroup {
	private static final String key1 =
			StringDecoder2.decodeString("");

	private static final String key2 =
			StringDecoder2.decodeString("");

	private static final String key3 =
			StringDecoder2.decodeString("");

	private static final String key4 =
			StringDecoder2.decodeString("");

	private EmptyResourceConfig(String version) {
		super(version);

		// Replaces the root node's key with ALTERNATE_ROOT after the superclass constructor has
		// run.
		rootNode.setKey(CacheConfig.ALTERNATE_ROOT);
	}

	@Override
	public final List<ResourceNode> buildResources() {
		List<ResourceNode> cacheNodeList = new ArrayList<ResourceNode>();

		return cacheNodeList;
	}
}
