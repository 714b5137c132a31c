/*
 * Merges the paths of sibling contents into one path according to a merge spec. When contents are
 * linked, takeContents moves every earlier path-providing sibling out of the shared list into
 * children, and setContents then forwards the content lists to each child. getPath rebuilds
 * resultPath on every call. It either appends the child paths or combines them with an Android
 * path operation, which needs API 19, as the class annotation states.
 */
package app.drawing.shape;

import app.drawing.spec.MergeSpec;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(19)
public final class MergePaths implements ChartConfig, ClientConstants {
   /**
    * Children in the order they were taken, with the nearest preceding sibling first. combine
    * treats index 0 as the first operand and all later entries as the second.
    */
   public final ArrayList children = new ArrayList<>();
   /**
    * Scratch paths reused across calls: combine collects child 0 in unionPath and the other
    * children in opPath. resultPath is the object getPath returns, so callers share it and the
    * next getPath call resets it.
    */
   public final Path opPath = new Path();
   public final Path resultPath = new Path();
   public final MergeSpec mergeMode;
   public final Path unionPath = new Path();

   public MergePaths(MergeSpec mergeMode) {
      this.mergeMode = mergeMode;
   }

   @Override
   public final void setContents(List<BindTargetContinuation> contents, List<BindTargetContinuation> contentsAfter) {
      for(int i = 0; i < this.children.size(); ++i) {
         ((ChartConfig)this.children.get(i)).setContents(contents, contentsAfter);
      }

   }

   @Override
   public final void takeContents(ListIterator<BindTargetContinuation> iterator) {
      // Rewinds the iterator to just before this content. If this is absent, the loop runs to the
      // start of the list and nothing is taken.
      while(iterator.hasPrevious() && iterator.previous() != this) {
      }

      // Every ChartConfig before this is moved into children and removed from the caller's list,
      // while other contents stay in place. For a list [a, b, this], b is added before a.
      while(iterator.hasPrevious()) {
         BindTargetContinuation content = iterator.previous();
         if (content instanceof ChartConfig) {
            this.children.add((ChartConfig)content);
            iterator.remove();
         }
      }

   }

   @Override
   public final Path getPath() {
      this.resultPath.reset();
      // A hidden spec yields the freshly reset, empty path.
      if (this.mergeMode.hidden) {
         return this.resultPath;
      } else {
         // ordinal 0 appends the child paths, the others combine them with a path operation
         switch(this.mergeMode.mode.ordinal()) {
         case 0:
            for(int i = 0; i < this.children.size(); ++i) {
               this.resultPath.addPath(((ChartConfig)this.children.get(i)).getPath());
            }
            break;
         case 1:
            this.combine(Path.Op.UNION);
            break;
         case 2:
            this.combine(Path.Op.REVERSE_DIFFERENCE);
            break;
         case 3:
            this.combine(Path.Op.INTERSECT);
            break;
         case 4:
            this.combine(Path.Op.XOR);
         }

         return this.resultPath;
      }
   }

   @TargetApi(19)
   public final void combine(Path.Op op) {
      this.opPath.reset();
      this.unionPath.reset();

      for(int i = this.children.size() - 1; i >= 1; --i) {
         ChartConfig child = (ChartConfig)this.children.get(i);
         // An AdRecord group contributes each of its contents' paths, mapped through the group's
         // transform matrix. When the group has no transform, they are mapped through its own
         // matrix after resetting that matrix to identity.
         if (child instanceof AdRecord) {
            AdRecord group = (AdRecord)child;
            List groupContents = group.getContents();

            for(int j = groupContents.size() - 1; j >= 0; --j) {
               Path path = ((ChartConfig)groupContents.get(j)).getPath();
               Matrix matrix;
               if (group.transform != null) {
                  matrix = group.transform.toMatrix();
               } else {
                  group.matrix.reset();
                  matrix = group.matrix;
               }

               path.transform(matrix);
               this.opPath.addPath(path);
            }
         } else {
            this.opPath.addPath(child.getPath());
         }
      }

      ChartConfig first = (ChartConfig)this.children.get(0);
      if (first instanceof AdRecord) {
         AdRecord group = (AdRecord)first;
         List groupContents = group.getContents();

         for(int i = 0; i < groupContents.size(); ++i) {
            Path path = ((ChartConfig)groupContents.get(i)).getPath();
            Matrix matrix;
            if (group.transform != null) {
               matrix = group.transform.toMatrix();
            } else {
               group.matrix.reset();
               matrix = group.matrix;
            }

            path.transform(matrix);
            this.unionPath.addPath(path);
         }
      } else {
         this.unionPath.set(first.getPath());
      }

      this.resultPath.op(this.unionPath, this.opPath, op);
   }
}
