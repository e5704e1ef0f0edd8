package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import srk.apps.llc.newnotepad.utils.pandaCustomViews.canvas.CanvasPad;

/**
 * Holds every view of the drawing screen; nothing is looked up or null-checked here, so the caller
 * supplies all of them.
 */
public final class DrawingBinding {

    /**
     * canvasContainer and canvasPad are the only RelativeLayout and CanvasPad slots, the only
     * places where the compiler catches a misplaced argument.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout toolbarLayout;
    public final View             toolbarDivider;
    public final RelativeLayout   canvasContainer;
    public final CanvasPad        canvasPad;
    public final View             canvasDivider;

    /**
     * Tool buttons in toolbar order; each has a matching icon field further down.
     */
    public final ConstraintLayout penButtonLayout;
    public final ConstraintLayout eraserButtonLayout;
    public final ConstraintLayout shapeButtonLayout;
    public final ConstraintLayout colorButtonLayout;
    public final ConstraintLayout textButtonLayout;
    public final ConstraintLayout layerButtonLayout;

    /**
     * Option buttons; fillIcon belongs to the fill button, strokeDivider follows stroke.
     */
    public final ConstraintLayout sizeButtonLayout;
    public final ConstraintLayout opacityButtonLayout;
    public final ConstraintLayout fillButtonLayout;
    public final ImageView        fillIcon;
    public final ConstraintLayout strokeButtonLayout;
    public final View             strokeDivider;

    /**
     * History and file actions, each followed by its divider where one exists.
     */
    public final ConstraintLayout undoLayout;
    public final ConstraintLayout redoLayout;
    public final View             undoDivider;
    public final ConstraintLayout clearLayout;
    public final View             clearDivider;
    public final ImageView        clearIcon;
    public final ConstraintLayout saveLayout;
    public final View             saveDivider;

    /**
     * Icons for the tool buttons above, in the same order as their layouts.
     */
    public final ImageView undoIcon;
    public final ImageView redoIcon;
    public final ImageView penIcon;
    public final ImageView eraserIcon;
    public final ImageView shapeIcon;
    public final ImageView colorIcon;
    public final ImageView textIcon;
    public final ImageView layerIcon;

    /**
     * Grid, align, share, export and import controls, plus the layer panel entry.
     */
    public final ConstraintLayout gridLayout;
    public final View             gridDivider;
    public final ImageView        gridIcon;
    public final ConstraintLayout alignLayout;
    public final View             alignDivider;
    public final ImageView        alignIcon;
    public final ConstraintLayout shareLayout;
    public final View             shareDivider;
    public final ConstraintLayout exportLayout;
    public final View             exportDivider;
    public final View             importDivider;
    public final ImageView        importIcon;
    public final View             importPanelDivider;
    public final ImageView        layerPanelIcon;
    public final ConstraintLayout layerPanelLayout;

    /**
     * Zoom controls; zoomRowLayout and zoomSliderLayout are separate containers.
     */
    public final ConstraintLayout zoomLayout;
    public final ConstraintLayout zoomRowLayout;
    public final ConstraintLayout zoomSliderLayout;
    public final ImageView        zoomIcon;

    /**
     * Brush settings panel, with one layout for each brush property and two icons.
     */
    public final ConstraintLayout brushPanelLayout;
    public final View             brushDivider;
    public final ConstraintLayout brushSizeLayout;
    public final ConstraintLayout brushOpacityLayout;
    public final ConstraintLayout brushHardnessLayout;
    public final ConstraintLayout brushSpacingLayout;
    public final ConstraintLayout brushFlowLayout;
    public final ConstraintLayout brushSmoothingLayout;
    public final ConstraintLayout brushShapeLayout;
    public final ImageView        brushPreviewIcon;
    public final ImageView        brushIcon;

    /**
     * History panel views, ending with the container that holds them.
     */
    public final ConstraintLayout historyLayout;
    public final View             historyDivider;
    public final ConstraintLayout historyPanelLayout;
    public final View             historyRowDivider;
    public final ImageView        historyIcon;
    public final View             historyBottomDivider;
    public final ImageView        historyBackIcon;
    public final ConstraintLayout historyContainerLayout;
    public final View             historyFooterDivider;

    /**
     * Over seventy positional arguments, almost all ConstraintLayout, View or ImageView, so a
     * shifted argument still compiles. The field each argument fills is fixed by the assignments
     * below. When building a call, match against those assignments, not the parameter names.
     */
    public DrawingBinding(ConstraintLayout ll, ConstraintLayout llToolbar, View lt1, RelativeLayout rl,
                          CanvasPad canvas, View lt2,
                          ConstraintLayout llPen, ConstraintLayout llEraser, ConstraintLayout llShape,
                          ConstraintLayout llColor, ConstraintLayout llText, ConstraintLayout llLayer,
                          ConstraintLayout llSize, ConstraintLayout llOpacity, ConstraintLayout llFill,
                          ImageView fillLayerImg, ConstraintLayout llStroke, View lt3,
                          ConstraintLayout llUndo, ConstraintLayout llRedo, View vseparator,
                          ConstraintLayout llClear, View vseperator2, ImageView llClearImg,
                          ConstraintLayout llSave, View vseparator3,
                          ImageView undo, ImageView redo, ImageView penImg, ImageView eraser,
                          ImageView shapeImg, ImageView colorImg, ImageView textImg, ImageView layerImg,
                          ConstraintLayout llGrid, View vseperator4, ImageView opacityImg,
                          ConstraintLayout llAlign, View vseparator5, ImageView alignImg,
                          ConstraintLayout llImport, View seperator3, ConstraintLayout llExport,
                          View vseparator6, View vseparator7, ImageView sizeImg, View vseperator8,
                          ImageView brushImg, ConstraintLayout layerSection, ConstraintLayout llZoom,
                          ConstraintLayout layerSectionVisibility, ConstraintLayout llBrushSize,
                          ImageView fillIconImg, ConstraintLayout layerPlus, View v3,
                          ConstraintLayout llBrushOpacity, ConstraintLayout llBrushHardness,
                          ConstraintLayout llBrushSpacing, ConstraintLayout llBrushFlow,
                          ConstraintLayout llBrushSmoothing, ConstraintLayout llBrushShape, ConstraintLayout v4,
                          ImageView layerPanelImg, ImageView layer_section_view_panel,
                          ConstraintLayout rlHistory, View llHistory, ConstraintLayout layer_panel_history,
                          View v5, ImageView panelLntHistoryView, View v6,
                          ImageView llHistoryLImg, ConstraintLayout llTransformPanel,
                          View viewImage) {
        // Assignments run in parameter order, one field per argument, with none skipped or reused.
        this.rootLayout                   = ll;
        this.toolbarLayout                = llToolbar;
        this.toolbarDivider               = lt1;
        this.canvasContainer              = rl;
        this.canvasPad                    = canvas;
        this.canvasDivider                = lt2;
        this.penButtonLayout              = llPen;
        this.eraserButtonLayout           = llEraser;
        this.shapeButtonLayout            = llShape;
        this.colorButtonLayout            = llColor;
        this.textButtonLayout             = llText;
        this.layerButtonLayout            = llLayer;
        this.sizeButtonLayout             = llSize;
        this.opacityButtonLayout          = llOpacity;
        this.fillButtonLayout             = llFill;
        this.fillIcon                     = fillLayerImg;
        this.strokeButtonLayout           = llStroke;
        this.strokeDivider                = lt3;
        this.undoLayout                   = llUndo;
        this.redoLayout                   = llRedo;
        this.undoDivider                  = vseparator;
        this.clearLayout                  = llClear;
        this.clearDivider                 = vseperator2;
        this.clearIcon                    = llClearImg;
        this.saveLayout                   = llSave;
        this.saveDivider                  = vseparator3;
        this.undoIcon                     = undo;
        this.redoIcon                     = redo;
        this.penIcon                      = penImg;
        this.eraserIcon                   = eraser;
        this.shapeIcon                    = shapeImg;
        this.colorIcon                    = colorImg;
        this.textIcon                     = textImg;
        this.layerIcon                    = layerImg;
        this.gridLayout                   = llGrid;
        this.gridDivider                  = vseperator4;
        this.gridIcon                     = opacityImg;
        this.alignLayout                  = llAlign;
        this.alignDivider                 = vseparator5;
        this.alignIcon                    = alignImg;
        this.shareLayout                  = llImport;
        this.shareDivider                 = seperator3;
        this.exportLayout                 = llExport;
        this.exportDivider                = vseparator6;
        this.importDivider                = vseparator7;
        this.importIcon                   = sizeImg;
        this.importPanelDivider           = vseperator8;
        this.layerPanelIcon               = brushImg;
        this.layerPanelLayout             = layerSection;
        this.zoomLayout                   = llZoom;
        this.zoomRowLayout                = layerSectionVisibility;
        this.zoomSliderLayout             = llBrushSize;
        this.zoomIcon                     = fillIconImg;
        this.brushPanelLayout             = layerPlus;
        this.brushDivider                 = v3;
        this.brushSizeLayout              = llBrushOpacity;
        this.brushOpacityLayout           = llBrushHardness;
        this.brushHardnessLayout          = llBrushSpacing;
        this.brushSpacingLayout           = llBrushFlow;
        this.brushFlowLayout              = llBrushSmoothing;
        this.brushSmoothingLayout         = llBrushShape;
        this.brushShapeLayout             = v4;
        this.brushPreviewIcon             = layerPanelImg;
        this.brushIcon                    = layer_section_view_panel;
        this.historyLayout                = rlHistory;
        this.historyDivider               = llHistory;
        this.historyPanelLayout           = layer_panel_history;
        this.historyRowDivider            = v5;
        this.historyIcon                  = panelLntHistoryView;
        this.historyBottomDivider         = v6;
        this.historyBackIcon              = llHistoryLImg;
        this.historyContainerLayout       = llTransformPanel;
        this.historyFooterDivider         = viewImage;
    }
}
