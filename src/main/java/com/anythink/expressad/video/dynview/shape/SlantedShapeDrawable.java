/*
 * Draws a rectangle-based drawable whose area is split along a slanted line through its middle
 * into two quadrilaterals, each filled with one solid colour or with its own bitmap. Callers get a
 * ShapeBuilderImpl from newBuilder, set its values, then call build, whose private constructor
 * copies them through the builder's static getters. At draw time the base ShapeDrawable paints its
 * RectShape first, then both pieces are traced as Paths and painted over it with one reused Paint.
 */
package com.anythink.expressad.video.dynview.shape;

import decoder.StringDecoder;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public final class SlantedShapeDrawable extends ShapeDrawable {
    @Override
    public final void draw(Canvas canvas) {
        // The RectShape is drawn first with the ShapeDrawable's own paint, so it shows through the
        // band between the pieces and wherever a piece is skipped.
        super.draw(canvas);

        // Only 1 selects the top/bottom split; 0, the builder default, and any other value fall
        // through to the left/right split.
        if (orientation == 1) {
            // Example with height 400, offset 100, gap 10: lineY is 200, the upper piece ends at y
            // 290 on the left and y 90 on the right, and the lower piece starts at 310 and 110.
            // The cut therefore rises from left to right, leaving a 20-pixel band, twice the gap,
            // that neither path covers.
            float lineY = height / 2;
            // 绘制第一个四边形
            Path topPath = new Path();
            topPath.moveTo(0, 0);//左上角
            topPath.lineTo(0, lineY + offset - gap); // 左下角
            topPath.lineTo(width, lineY - offset - gap); // 右下角
            topPath.lineTo(width, 0); // 右上角

            // useColorFill is fixed per instance, so either both pieces get the same colour or
            // both use bitmaps; the two modes never mix within one draw.
            if (useColorFill) {
                try {
                    fillPathWithColor(canvas, topPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // A missing or recycled bitmap skips only this piece; the lower piece is still
                // attempted.
                if (topBitmap != null && !topBitmap.isRecycled()) {
                    try {
                        fillPathWithBitmap(canvas, topPath, topBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            // 绘制第二个四边形
            Path bottomPath = new Path();
            bottomPath.moveTo(0, lineY + offset + gap); // 左上角
            bottomPath.lineTo(0, height); // 左下角
            bottomPath.lineTo(width, height); // 右下角
            bottomPath.lineTo(width, lineY - offset + gap); // 右上角

            if (useColorFill) {
                try {
                    fillPathWithColor(canvas, bottomPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Returning here is the same as skipping, since the lower piece is the last step
                // and the upper one is already drawn.
                if (bottomBitmap == null || bottomBitmap.isRecycled()) return;
                try {
                    fillPathWithBitmap(canvas, bottomPath, bottomBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Example with width 600, offset 100, gap 10: lineX is 300, the left piece's right
            // edge runs from x 390 at the top to 190 at the bottom, and the right piece's left
            // edge runs from 410 to 210, leaving a 20-pixel slanted band.
            float lineX = width / 2;

            // 绘制第一个四边形
            Path topPath = new Path();
            topPath.moveTo(0, 0);//左上角
            topPath.lineTo(0, height); // 左下角
            topPath.lineTo(lineX - offset - gap, height); // 右下角
            topPath.lineTo(lineX + offset - gap, 0); // 右上角

            if (useColorFill) {
                try {
                    fillPathWithColor(canvas, topPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                if (topBitmap != null && !topBitmap.isRecycled()) {
                    try {
                        fillPathWithBitmap(canvas, topPath, topBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // 绘制第二个四边形
            Path bottomPath = new Path();
            bottomPath.moveTo(lineX + offset + gap, 0); // 左上角
            bottomPath.lineTo(width, 0); // 右上角
            bottomPath.lineTo(width, height); // 右下角
            bottomPath.lineTo(lineX - offset + gap, height); // 左下角

            if (useColorFill) {
                try {
                    fillPathWithColor(canvas, bottomPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                if (bottomBitmap == null || bottomBitmap.isRecycled()) return;
                try {
                    fillPathWithBitmap(canvas, bottomPath, bottomBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The constructor stores the builder's own Bitmap objects, so recycling them elsewhere makes
     * draw skip the matching piece.
     */
    private Bitmap topBitmap;
    private Bitmap bottomBitmap;
    private boolean useColorFill = false;
    private int orientation;
    /**
     * Half of the cut's shift across the drawable: at one edge the cut sits at the midpoint plus
     * offset, at the opposite edge at the midpoint minus offset, so 0 gives a straight cut.
     */
    private int offset;
    /**
     * Each piece stops this far short of the cut line, so the pieces are separated by a band of
     * twice this value.
     */
    private int gap;
    private float width;
    private float height;
    /**
     * One Paint serves every fill; its colour or shader is set again before each path is drawn.
     */
    private Paint paint;


    /**
     * Reached only through build, it reads the builder once, so later setter calls do not change
     * this drawable, though the bitmaps and RectShape remain the same objects.
     */
    private SlantedShapeDrawable(ShapeBuilderImpl builderImpl) {
        super(ShapeBuilderImpl.getShape(builderImpl));
        this.topBitmap = ShapeBuilderImpl.getTopBitmap(builderImpl);
        this.bottomBitmap = ShapeBuilderImpl.getBottomBitmap(builderImpl);
        this.useColorFill = ShapeBuilderImpl.isUseColor(builderImpl);
        this.orientation = ShapeBuilderImpl.getOrientation(builderImpl);
        this.offset = ShapeBuilderImpl.getOffset(builderImpl);
        this.gap = ShapeBuilderImpl.getGap(builderImpl);
        this.width = ShapeBuilderImpl.getWidth(builderImpl);
        this.height = ShapeBuilderImpl.getHeight(builderImpl);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    // 沿水平斜线分成上下两块绘制
    private void drawHorizontalSplit(Canvas canvas) {
        float lineY = height / 2;
        Path topPath = new Path();
        topPath.moveTo(0, 0);
        topPath.lineTo(0, lineY + offset - gap);
        topPath.lineTo(width, lineY - offset - gap);
        topPath.lineTo(width, 0);

        if (useColorFill) {
            try {
                fillPathWithColor(canvas, topPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (topBitmap != null && !topBitmap.isRecycled()) {
                try {
                    fillPathWithBitmap(canvas, topPath, topBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Path bottomPath = new Path();
        bottomPath.moveTo(0, lineY + offset + gap);
        bottomPath.lineTo(0, height);
        bottomPath.lineTo(width, height);
        bottomPath.lineTo(width, lineY - offset + gap);

        if (useColorFill) {
            try {
                fillPathWithColor(canvas, bottomPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (bottomBitmap == null || bottomBitmap.isRecycled()) return;
            try {
                fillPathWithBitmap(canvas, bottomPath, bottomBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 沿垂直斜线分成左右两块绘制
    private void drawVerticalSplit(Canvas canvas) {
        float lineX = width / 2;
        Path topPath = new Path();
        topPath.moveTo(0, 0);
        topPath.lineTo(0, height);
        topPath.lineTo(lineX - offset - gap, height);
        topPath.lineTo(lineX + offset - gap, 0);

        if (useColorFill) {
            try {
                fillPathWithColor(canvas, topPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (topBitmap != null && !topBitmap.isRecycled()) {
                try {
                    fillPathWithBitmap(canvas, topPath, topBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Path bottomPath = new Path();
        bottomPath.moveTo(lineX + offset + gap, 0);
        bottomPath.lineTo(width, 0);
        bottomPath.lineTo(width, height);
        bottomPath.lineTo(lineX - offset + gap, height);

        if (useColorFill) {
            try {
                fillPathWithColor(canvas, bottomPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (bottomBitmap == null || bottomBitmap.isRecycled()) return;
            try {
                fillPathWithBitmap(canvas, bottomPath, bottomBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With CLAMP and no local matrix, the bitmap is placed unscaled with its top-left corner at
     * the canvas origin, not at the path's corner, and its edge pixels extend beyond it. Both
     * pieces sample that same space, so each bitmap needs to cover width by height.
     */
    private void fillPathWithBitmap(Canvas canvas, Path path, Bitmap bitmap) {
        // 用 Bitmap 着色器填充路径
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shader stays on the paint after this call until the next bitmap fill replaces it.
        paint.setShader(bitmapShader);
        canvas.drawPath(path, paint);
    }

    /**
     * Parses the colour on every call; Color.parseColor throws IllegalArgumentException on a
     * string it cannot read, and the try blocks in draw catch it, leaving that piece unpainted. No
     * shader is set in colour mode, so setColor alone decides the fill.
     */
    private void fillPathWithColor(Canvas canvas, Path path) {
        // 用纯色填充路径
        paint.setColor(Color.parseColor(StringDecoder.decodeString("")));
        canvas.drawPath(path, paint);
    }

    /**
     * Reports TRANSLUCENT whatever the bitmaps or colour, so a view holding it does not treat it
     * as covering what lies beneath.
     */
    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public interface ShapeBuilder {

        ShapeBuilder setTopBitmap(Bitmap bitmap);

        ShapeBuilder setBottomBitmap(Bitmap bitmap);

        /**
         * Takes no argument and can only turn the flag on; bitmaps set on the same builder are
         * then ignored at draw time.
         */
        ShapeBuilder setUseColor();

        /**
         * @param orientation  0: 垂直  1：水平
         */
        ShapeBuilder setOrientation(int orientation);

        ShapeBuilder setOffset(int offset);

        ShapeBuilder setGap(int gap);

        /**
         * Width and height start at 0; with both unset every traced path has zero area, so neither
         * piece shows.
         */
        ShapeBuilder setHeight(float height);

        ShapeBuilder setWidth(float width);

        SlantedShapeDrawable build();
    }

    /**
     * Each call returns a new builder; one builder can build several drawables, which then share
     * its single RectShape.
     */
    public static ShapeBuilderImpl newBuilder() {
        return new ShapeBuilderImpl();
    }

    public static final class ShapeBuilderImpl implements ShapeBuilder {
        private Bitmap topBitmap;
        private Bitmap bottomBitmap;
        private boolean useColor;

        private int orientation;
        private int offset = 100;
        private int gap = 10;
        private float width;
        private float height;
        private RectShape shape = new RectShape();

        ShapeBuilderImpl() {
        }

        @Override
        public ShapeBuilder setTopBitmap(Bitmap bitmap) {
            this.topBitmap = bitmap;
            return this;
        }

        @Override
        public ShapeBuilder setBottomBitmap(Bitmap bitmap) {
            this.bottomBitmap = bitmap;
            return this;
        }

        @Override
        public ShapeBuilder setUseColor() {
            this.useColor = true;
            return this;
        }

        @Override
        public ShapeBuilder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        @Override
        public ShapeBuilder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        @Override
        public ShapeBuilder setGap(int gap) {
            this.gap = gap;
            return this;
        }


        @Override
        public ShapeBuilder setWidth(float width) {
            this.width = width;
            return this;
        }

        @Override
        public ShapeBuilder setHeight(float height) {
            this.height = height;
            return this;
        }

        @Override
        public SlantedShapeDrawable build() {
            return new SlantedShapeDrawable(this);
        }


        public static RectShape getShape(ShapeBuilderImpl builder) {
            return builder.shape;
        }

        public static Bitmap getTopBitmap(ShapeBuilderImpl builder) {
            return builder.topBitmap;
        }

        public static Bitmap getBottomBitmap(ShapeBuilderImpl builder) {
            return builder.bottomBitmap;
        }

        public static boolean isUseColor(ShapeBuilderImpl builder) {
            return builder.useColor;
        }

        public static int getOrientation(ShapeBuilderImpl builder) {
            return builder.orientation;
        }

        public static int getOffset(ShapeBuilderImpl builder) {
            return builder.offset;
        }

        public static int getGap(ShapeBuilderImpl builder) {
            return builder.gap;
        }


        public static float getWidth(ShapeBuilderImpl builder) {
            return builder.width;
        }

        public static float getHeight(ShapeBuilderImpl builder) {
            return builder.height;
        }


    }


}
