/*
 * Supplies one shape's outline as a cached Path built by a PathBuilder over the spec's contents.
 * The constructor registers the builder with the host and subscribes to its callbacks. invalidate
 * drops the cache and calls the drawable's invalidateSelf. setContents picks up modifiers and
 * simultaneous wrappers from the content list, and getPath applies those wrappers to each rebuilt
 * path.
 */
package app.drawing.shape;

import app.drawing.group.Callbacks;
import app.drawing.group.PathBuilder;
import app.drawing.host.Adder;
import app.drawing.spec.Kind;
import app.drawing.spec.PathSpec;
import app.render.TelemetryEvent;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class ShapePath implements ChartConfig, Callbacks.Listener {
   public final TelemetryEvent drawable;
   /**
    * True while path holds the current result. getPath sets it after building or on the hidden
    * case, and invalidate clears it.
    */
   public boolean dirty;
   public final boolean hidden;
   public final PathBuilder pathGroup;
   public final Path path = new Path();
   /**
    * Wrappers gathered by setContents and applied to every rebuilt path.
    */
   public final CacheDir pendingContents = new CacheDir();

   public ShapePath(TelemetryEvent drawable, Adder host, PathSpec spec) {
      this.hidden = spec.hidden;
      this.drawable = drawable;
      this.pathGroup = new PathBuilder((List)spec.contents.items);
      host.addPathGroup(this.pathGroup);
      this.pathGroup.addListener(this);
   }

   @Override
   public final void setContents(List<BindTargetContinuation> contents, List<BindTargetContinuation> contentsAfter) {
      List<ShapeModifier> modifiers = null;

      for(int i = 0; i < contents.size(); ++i) {
         BindTargetContinuation content = contents.get(i);
         // Only SIMULTANEOUS wrappers are kept, and each one is also given this shape through
         // attach.
         if (content instanceof BundleWrapper && ((BundleWrapper)content).mode == Kind.Mode.SIMULTANEOUS) {
            BundleWrapper wrapper = (BundleWrapper)content;
            ((List)this.pendingContents.items).add(wrapper);
            wrapper.attach(this);
         } else if (content instanceof ShapeModifier) {
            if (modifiers == null) {
               modifiers = new ArrayList<>();
            }

            modifiers.add((ShapeModifier)content);
         }
      }

      // Stays null when no modifier was found, and it replaces any list set by an earlier call.
      this.pathGroup.modifiers = modifiers;
   }

   @Override
   public final Path getPath() {
      if (this.dirty) {
         return this.path;
      } else {
         this.path.reset();
         if (this.hidden) {
            this.dirty = true;
            return this.path;
         } else {
            Path built = (Path)this.pathGroup.build();
            // A null build returns the empty path without setting dirty, so the next call tries to
            // build again.
            if (built == null) {
               return this.path;
            } else {
               this.path.set(built);
               // Even-odd fill is forced on the copy, whatever fill type the built path had.
               this.path.setFillType(Path.FillType.EVEN_ODD);
               this.pendingContents.applyTo(this.path);
               this.dirty = true;
               return this.path;
            }
         }
      }
   }

   @Override
   public final void invalidate() {
      this.dirty = false;
      this.drawable.invalidateSelf();
   }
}
