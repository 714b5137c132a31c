/*
 * Turns a ResourceGroup's node tree into real directories and answers which directory belongs to
 * each CacheConfig id. init stores the group once; exists then walks the tree depth-first from the
 * root node, creating each missing directory and recording a key-to-File Entry. findFile and
 * getPath scan those entries, so they return null until exists has registered the key. The walk
 * stops at the first directory that cannot be resolved or created, keeping the entries made before
 * it.
 */
package com.anythink.expressad.foundation.resource;

import strings.StringDecoder2;

import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.StorageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public final class ResourceManager {
	private static final String logTag =
			StringDecoder2.decodeString("");

	private ResourceGroup root;

	/**
	 * Filled in tree order by addNode; lookups return the first entry whose key matches.
	 */
	private ArrayList<Entry> entries;

	private static ResourceManager instance = null;

	private ResourceManager(ResourceGroup root) {
		this.root = root;

		entries = new ArrayList<Entry>();
	}

	/**
	 * Only the first call sets the instance; groups passed in later calls are ignored.
	 */
	public static synchronized void init(ResourceGroup resources) {
		if (instance == null) {
			instance = new ResourceManager(resources);
		}
	}

	public static String getPath(CacheConfig key) {
		File path = findFile(key);
		return path != null ? path.getAbsolutePath() : null;
	}

	public final boolean exists() {
		return addNode(root.getRootNode());
	}

	/**
	 * Never creates the instance: while it is null this only initializes StorageInfo when a
	 * context is available, and null is returned until init runs.
	 */
	public static synchronized ResourceManager getInstance() {
		if (instance == null) {
			if (SdkContext.getInstance().getContext() != null) {
				StorageInfo.init(SdkContext.getInstance().getContext());
			}
		}
		if (instance == null) {
			// the decoded value is discarded
			StringDecoder2.decodeString("");
		}
		return instance;
	}

	/**
	 * Returns null when there is no instance, no entries or no matching key; any error is logged
	 * and also yields null.
	 */
	public static File findFile(CacheConfig cacheConfogResId) {
		File fileTemp = null;
		try {
			if (getInstance() != null && getInstance().entries != null) {
				if (getInstance().entries.size() > 0) {
					for (Entry entry : getInstance().entries) {
						if (entry.key.equals(cacheConfogResId)) {
							fileTemp = entry.file;
							break;
						}
					}
				}
			}
		} catch (Throwable e) {
			DebugLogger.logErrorThrowable(logTag, e.getMessage(), e);
		}
		return fileTemp;
	}

	private boolean addNode(ResourceNode node) {
		ResourceNode parent = node.getParent();

		String parentPath;
		// The root node's name is used as its path as is; each child goes under the directory
		// already recorded for its parent, which exists because a parent is registered before its
		// children are visited. For example a root a with child b records a, then a/b.
		if (parent == null) {
			parentPath = node.getName();
		} else {
			File parentRes = findFile(parent.getKey());

			if (parentRes != null) {
				parentPath =
						parentRes.getAbsolutePath() + File.separator + node.getName();
			} else {
				return false;
			}
		}

		File itemRes = new File(parentPath);

		// An existing path passes whether or not it is a directory; otherwise mkdirs must succeed.
		if (!itemRes.exists() && !itemRes.mkdirs()) {
			return false;
		}

		entries.add(new Entry(node.getKey(), itemRes));

		Collection<ResourceNode> subNodes = node.getChildren();

		if (subNodes != null) {
			for (ResourceNode subNode : subNodes) {
				// The first failing child ends the walk, and siblings after it are not created.
				if (!addNode(subNode)) {
					return false;
				}
			}
		}

		return true;
	}

	public static final class Entry {
		public CacheConfig key;

		public File file;

		public Entry(CacheConfig key, File file) {
			this.key = key;
			this.file = file;
		}
	}
}
