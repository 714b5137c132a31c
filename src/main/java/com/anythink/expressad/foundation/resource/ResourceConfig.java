/*
 * Defines the standard cache directory layout as a list of ResourceNode entries, each tying a
 * CacheConfig id to a string from this class. Top-level directories are added with
 * ResourceGroup.addDirectory; TOP_DIR_2 gets one child and TOP_DIR_3 several, attached through the
 * node that addDirectory returns.
 */
package com.anythink.expressad.foundation.resource;

import strings.StringDecoder2;

import java.util.ArrayList;
import java.util.List;

public final class ResourceConfig extends ResourceGroup {
	private static final String key8 = StringDecoder2.decodeString(
			"");

	private static final String key7 = StringDecoder2.decodeString("");

	private static final String key1 = StringDecoder2.decodeString("");

	private static final String key2 = StringDecoder2.decodeString("");

	private static final String key3 = StringDecoder2.decodeString("");

	private static final String key4 = StringDecoder2.decodeString("");

	private static final String key5 = StringDecoder2.decodeString(
			"");

	private static final String key6 = StringDecoder2.decodeString("");

	private static final String key9 = StringDecoder2.decodeString(
			"");

	private static final String key10 = StringDecoder2.decodeString(
			"");

	private static final String key11 = StringDecoder2.decodeString("");

	private static final String key12 = StringDecoder2.decodeString("");

	/**
	 * Builds a new list on each call, so a caller changing the result does not affect later calls.
	 */
	@Override
	public final List<ResourceNode> buildResources() {
		List<ResourceNode> root = new ArrayList<ResourceNode>();

		ResourceGroup.addDirectory(root, CacheConfig.TOP_DIR_1, key1);

		ResourceGroup.addDirectory(root, CacheConfig.TOP_DIR_2, key4).addChild(
				CacheConfig.TOP_DIR_2_CHILD, key6);

		// The TOP_DIR_3 node is kept in a variable so each of its children can be attached to the
		// same parent.
		ResourceNode groupNode =
				ResourceGroup.addDirectory(
						root, CacheConfig.TOP_DIR_3, key5);

		groupNode.addChild(
				CacheConfig.TOP_DIR_3_CHILD_1, key2);

		groupNode.addChild(
				CacheConfig.TOP_DIR_3_CHILD_2, key9);

		groupNode.addChild(
				CacheConfig.TOP_DIR_3_CHILD_3, key10);

		groupNode.addChild(
				CacheConfig.TOP_DIR_3_CHILD_4, key11);

		groupNode.addChild(
				CacheConfig.TOP_DIR_3_CHILD_5, key12);
		ResourceGroup.addDirectory(root, CacheConfig.TOP_DIR_4, key8);

		ResourceGroup.addDirectory(root, CacheConfig.TOP_DIR_5,
				key7);

		ResourceGroup.addDirectory(root, CacheConfig.TOP_DIR_4, key8);

		return root;
	}

	/**
	 * The version string goes unchanged to ResourceGroup.
	 */
	public ResourceConfig(String version) {
		super(version);
	}
}
