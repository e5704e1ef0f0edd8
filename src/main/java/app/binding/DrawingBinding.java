/*
 * Bundles the sketch screen's views into one holder: a caller finds every view and hands it to the
 * single constructor, which copies each argument into a final public field and then sets one extra
 * alias field from an argument it has already used. No method reads, changes or checks a view, so
 * the class has no behaviour of its own, and screen code reaches each view by field name
 * afterwards. Because the fields are final and set only in the constructor, a binding keeps the
 * exact views it was built with for its whole life.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import srk.apps.llc.newnotepad.utils.pandaCustomViews.canvas.CanvasPad;

/**
 * Holds every view of the drawing screen (fragment_sketch); nothing is looked up or null-checked
 * here, so the caller supplies all of them. Each field is named for what the sketch screen does
 * with the view; the comment gives its layout id. Swatches and balls are numbered in colour-index
 * order (1 black, 2 red, 3 yellow, 4 green, 5 blue, 6 pink, 7 brown), stroke sizes 1 to 7 thin to
 * thick.
 */
public final class DrawingBinding {
    /**
     * Passed first; the remaining parameters follow the layout ids in sorted order, which is why
     * related views such as a shape and its indicator can sit far apart in this list.
     */
    public final ConstraintLayout root; // the root
    /**
     * all_shapes_layout sorts ahead of every other id, so the shape options panel comes right
     * after root in both the fields and the parameters.
     */
    public final ConstraintLayout shapeOptions; // all_shapes_layout
    /**
     * Indicator fields are typed plain View, so any view fits their slots; swapping two indicator
     * arguments still compiles and only shows up at run time.
     */
    public final View             arrowIndicator; // arrowView
    /**
     * Also stored as colorPreview in the constructor's last assignment, so both names hold the
     * same RelativeLayout object.
     */
    public final RelativeLayout   canvasContainer; // canvas_container
    /**
     * The one field typed as the CanvasPad class, so the compiler rejects any other view passed in
     * this slot, while the other slots accept any view of their broader type.
     */
    public final CanvasPad        drawingView; // canvas_pad
    public final View             circleIndicator; // circleView
    public final ConstraintLayout clearButton; // clearcanvaslayout
    public final ConstraintLayout toolOptionsPanel; // colorandsizelayout
    /**
     * The seven swatches are declared in sorted id order (black, blue, brown, green, pink, red,
     * yellow), which gives the number sequence 1, 5, 7, 4, 6, 2, 3; the constructor takes them in
     * this same declared order, not by number.
     */
    public final ConstraintLayout colorOption1; // colorblack
    public final ConstraintLayout colorOption5; // colorblue
    public final ConstraintLayout colorOption7; // colorbrown
    public final ConstraintLayout colorOption4; // colorgreen
    public final ConstraintLayout colorOption6; // colorpink
    public final ConstraintLayout colorOption2; // colorred
    public final ConstraintLayout colorOption3; // coloryellow
    /**
     * Each drawing tool has the same trio in this order: an ImageView icon, a ConstraintLayout
     * button and a View indicator; eraser, highlighter, marker, pencil, pen and the shapes button
     * all follow it.
     */
    public final ImageView        eraserIcon; // eraserimg
    public final ConstraintLayout eraserButton; // eraserlayout
    public final View             eraserIndicator; // eraserview
    /**
     * halfSquareShape sorts ahead of heartShape, so the small rectangle comes here, while its
     * indicator, s_rectangleView, sits much lower beside redoButton.
     */
    public final ConstraintLayout shapeSmallRect; // halfSquareShape
    public final ConstraintLayout shapeHeart; // heartShape
    public final View             heartIndicator; // heartView
    public final ConstraintLayout shapeHexagon; // hexagonShape
    public final View             hexagonIndicator; // hexagonView
    public final ImageView        highlighterIcon; // highlighterimg
    public final ConstraintLayout highlighterButton; // highlighterlayout
    public final View             highlighterIndicator; // highlighterview
    /**
     * img_canvas falls between the highlighter ids and the imgcolor ids, so this ImageView sits
     * just before the colour balls.
     */
    public final ImageView        imageLayer; // img_canvas
    /**
     * The balls repeat the swatches' sorted order, 1, 5, 7, 4, 6, 2, 3, so ball N and swatch N
     * share a colour even though they are passed in separate runs of arguments.
     */
    public final ImageView        colorBall1; // imgcolorblack
    public final ImageView        colorBall5; // imgcolorblue
    public final ImageView        colorBall7; // imgcolorbrown
    public final ImageView        colorBall4; // imgcolorgreen
    public final ImageView        colorBall6; // imgcolorpink
    public final ImageView        colorBall2; // imgcolorred
    public final ImageView        colorBall3; // imgcoloryellow
    public final ConstraintLayout shapeLine; // lineShape
    public final View             lineIndicator; // lineView
    public final ImageView        markerIcon; // markerimg
    public final ConstraintLayout markerButton; // markerlayout
    public final View             markerIndicator; // markerview
    public final ImageView        pencilIcon; // pencilimg
    public final ConstraintLayout pencilButton; // pencillayout
    public final View             pencilIndicator; // pencilview
    public final ConstraintLayout shapePentagon; // pentagonShape
    public final View             pentagonIndicator; // pentagonView
    /**
     * rectangleView sorts apart from shapeSquare, so the rectangle's indicator and its shape
     * button, shapeRectangle, are not neighbours in either the fields or the parameters.
     */
    public final View             rectangleIndicator; // rectangleView
    /**
     * Undo and redo are ImageViews far apart in the order: redo comes after rectangleView, undo
     * near the end after triangleView.
     */
    public final ImageView        redoButton; // redo
    public final View             smallRectIndicator; // s_rectangleView
    public final ImageView        saveButton; // saveSketch
    public final ConstraintLayout shapeArrow; // shapeArrow
    public final ConstraintLayout shapeCircle; // shapeCircle
    public final ConstraintLayout shapeRectangle; // shapeSquare
    public final ConstraintLayout shapeTriangle; // shapeTriangle
    public final ImageView        shapeIcon; // shapes_img
    public final ConstraintLayout shapeButton; // shapes_layout
    public final View             shapeIndicator; // shapes_view
    /**
     * size1 to size7 already sort in numeric order, so unlike the colours these seven are declared
     * and passed as 1 through 7.
     */
    public final ConstraintLayout strokeSize1; // size1
    public final ConstraintLayout strokeSize2; // size2
    public final ConstraintLayout strokeSize3; // size3
    public final ConstraintLayout strokeSize4; // size4
    public final ConstraintLayout strokeSize5; // size5
    public final ConstraintLayout strokeSize6; // size6
    public final ConstraintLayout strokeSize7; // size7
    /**
     * sketchBg and sketchback sort together, so the background and back buttons are adjacent
     * ImageView parameters, and mixing them up still compiles.
     */
    public final ImageView        backgroundButton; // sketchBg
    public final ImageView        backButton; // sketchback
    public final ConstraintLayout shapeStar; // starShape
    public final View             starIndicator; // starView
    public final ConstraintLayout topBar; // toptoolbar
    public final View             triangleIndicator; // triangleView
    public final ImageView        undoButton; // undo
    /**
     * Its id is plain view, which sorts after undo and before the weirdpen ids, placing this
     * divider between the undo button and the pen trio.
     */
    public final View             toolbarDivider; // view
    public final ImageView        penIcon; // weirdpenimg
    public final ConstraintLayout penButton; // weirdpenlayout
    public final View             penIndicator; // weirdpenview

    /**
     * The canvas container again, under the name app/home/DialogActionClickListener reads: its
     * background colour (set by applyNoteColor) previews the chosen note colour.
     */
    public final RelativeLayout colorPreview;

    /**
     * Over seventy positional arguments, almost all ConstraintLayout, View or ImageView, so a
     * shifted argument still compiles. The order is HiltScreenFragment's (the layout ids in
     * alphabetical order); match a call against the id comments above.
     */
    public DrawingBinding(ConstraintLayout root, ConstraintLayout shapeOptions,
                          View arrowIndicator, RelativeLayout canvasContainer,
                          CanvasPad drawingView, View circleIndicator,
                          ConstraintLayout clearButton, ConstraintLayout toolOptionsPanel,
                          ConstraintLayout colorOption1, ConstraintLayout colorOption5,
                          ConstraintLayout colorOption7, ConstraintLayout colorOption4,
                          ConstraintLayout colorOption6, ConstraintLayout colorOption2,
                          ConstraintLayout colorOption3, ImageView eraserIcon,
                          ConstraintLayout eraserButton, View eraserIndicator,
                          ConstraintLayout shapeSmallRect, ConstraintLayout shapeHeart,
                          View heartIndicator, ConstraintLayout shapeHexagon,
                          View hexagonIndicator, ImageView highlighterIcon,
                          ConstraintLayout highlighterButton, View highlighterIndicator,
                          ImageView imageLayer, ImageView colorBall1, ImageView colorBall5,
                          ImageView colorBall7, ImageView colorBall4, ImageView colorBall6,
                          ImageView colorBall2, ImageView colorBall3, ConstraintLayout shapeLine,
                          View lineIndicator, ImageView markerIcon,
                          ConstraintLayout markerButton, View markerIndicator,
                          ImageView pencilIcon, ConstraintLayout pencilButton,
                          View pencilIndicator, ConstraintLayout shapePentagon,
                          View pentagonIndicator, View rectangleIndicator, ImageView redoButton,
                          View smallRectIndicator, ImageView saveButton,
                          ConstraintLayout shapeArrow, ConstraintLayout shapeCircle,
                          ConstraintLayout shapeRectangle, ConstraintLayout shapeTriangle,
                          ImageView shapeIcon, ConstraintLayout shapeButton, View shapeIndicator,
                          ConstraintLayout strokeSize1, ConstraintLayout strokeSize2,
                          ConstraintLayout strokeSize3, ConstraintLayout strokeSize4,
                          ConstraintLayout strokeSize5, ConstraintLayout strokeSize6,
                          ConstraintLayout strokeSize7, ImageView backgroundButton,
                          ImageView backButton, ConstraintLayout shapeStar, View starIndicator,
                          ConstraintLayout topBar, View triangleIndicator, ImageView undoButton,
                          View toolbarDivider, ImageView penIcon, ConstraintLayout penButton,
                          View penIndicator) {
        // Assignments follow the parameter order so each line can be checked against its slot;
        // because every field is final, leaving one out would fail to compile rather than leave a
        // null.
        this.root                 = root;
        this.shapeOptions         = shapeOptions;
        this.arrowIndicator       = arrowIndicator;
        this.canvasContainer      = canvasContainer;
        this.drawingView          = drawingView;
        this.circleIndicator      = circleIndicator;
        this.clearButton          = clearButton;
        this.toolOptionsPanel     = toolOptionsPanel;
        this.colorOption1         = colorOption1;
        this.colorOption5         = colorOption5;
        this.colorOption7         = colorOption7;
        this.colorOption4         = colorOption4;
        this.colorOption6         = colorOption6;
        this.colorOption2         = colorOption2;
        this.colorOption3         = colorOption3;
        this.eraserIcon           = eraserIcon;
        this.eraserButton         = eraserButton;
        this.eraserIndicator      = eraserIndicator;
        this.shapeSmallRect       = shapeSmallRect;
        this.shapeHeart           = shapeHeart;
        this.heartIndicator       = heartIndicator;
        this.shapeHexagon         = shapeHexagon;
        this.hexagonIndicator     = hexagonIndicator;
        this.highlighterIcon      = highlighterIcon;
        this.highlighterButton    = highlighterButton;
        this.highlighterIndicator = highlighterIndicator;
        this.imageLayer           = imageLayer;
        this.colorBall1           = colorBall1;
        this.colorBall5           = colorBall5;
        this.colorBall7           = colorBall7;
        this.colorBall4           = colorBall4;
        this.colorBall6           = colorBall6;
        this.colorBall2           = colorBall2;
        this.colorBall3           = colorBall3;
        this.shapeLine            = shapeLine;
        this.lineIndicator        = lineIndicator;
        this.markerIcon           = markerIcon;
        this.markerButton         = markerButton;
        this.markerIndicator      = markerIndicator;
        this.pencilIcon           = pencilIcon;
        this.pencilButton         = pencilButton;
        this.pencilIndicator      = pencilIndicator;
        this.shapePentagon        = shapePentagon;
        this.pentagonIndicator    = pentagonIndicator;
        this.rectangleIndicator   = rectangleIndicator;
        this.redoButton           = redoButton;
        this.smallRectIndicator   = smallRectIndicator;
        this.saveButton           = saveButton;
        this.shapeArrow           = shapeArrow;
        this.shapeCircle          = shapeCircle;
        this.shapeRectangle       = shapeRectangle;
        this.shapeTriangle        = shapeTriangle;
        this.shapeIcon            = shapeIcon;
        this.shapeButton          = shapeButton;
        this.shapeIndicator       = shapeIndicator;
        this.strokeSize1          = strokeSize1;
        this.strokeSize2          = strokeSize2;
        this.strokeSize3          = strokeSize3;
        this.strokeSize4          = strokeSize4;
        this.strokeSize5          = strokeSize5;
        this.strokeSize6          = strokeSize6;
        this.strokeSize7          = strokeSize7;
        this.backgroundButton     = backgroundButton;
        this.backButton           = backButton;
        this.shapeStar            = shapeStar;
        this.starIndicator        = starIndicator;
        this.topBar               = topBar;
        this.triangleIndicator    = triangleIndicator;
        this.undoButton           = undoButton;
        this.toolbarDivider       = toolbarDivider;
        this.penIcon              = penIcon;
        this.penButton            = penButton;
        this.penIndicator         = penIndicator;
        // Takes no parameter of its own: the container argument is reused, so anything set through
        // colorPreview, such as a background, lands on canvasContainer too.
        this.colorPreview         = canvasContainer;
    }
}
