/*
 * Holds typed references to the views of the fragment_details layout so callers can use them
 * without their own id lookups. The inflate overloads build the view tree and hand its root to
 * bind, and bind can also be called on a tree inflated some other way. bind looks up each view by
 * id in a fixed order, stops at the first one that is absent and throws a NullPointerException
 * naming that id. Only when every lookup succeeds does it call the private constructor, which
 * stores the views in final fields that getRoot and the public fields then expose unchanged.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentDetailsBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and exposed only through getRoot. bind casts the view
   * it was given to ScrollView before storing it, so a layout whose root has another type fails at
   * that cast with a ClassCastException rather than at any lookup.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every public field below, this is assigned once in the constructor and never reassigned,
   * so it keeps pointing at the same view for the whole life of this binding, even if the layout
   * is later changed at run time.
   */
  @NonNull
  public final CardView acceptedCardView;

  @NonNull
  public final ConstraintLayout acceptedConstraint;

  @NonNull
  public final ImageView acceptedImage;

  @NonNull
  public final ImageView acceptedImageView;

  @NonNull
  public final TextView acceptedText;

  @NonNull
  public final TextView attachedMedia;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout createdConstraint;

  @NonNull
  public final TextView createdText;

  @NonNull
  public final TextView dateText;

  /**
   * dateText through dateText5 are six separate TextViews found under the distinct ids date_text
   * and date_text1 to date_text5. This class reads no text from them and writes none to them.
   */
  @NonNull
  public final TextView dateText1;

  @NonNull
  public final TextView dateText2;

  @NonNull
  public final TextView dateText3;

  @NonNull
  public final TextView dateText4;

  @NonNull
  public final TextView dateText5;

  @NonNull
  public final TextView details;

  @NonNull
  public final CardView draftCardView;

  @NonNull
  public final ImageView draftImage;

  @NonNull
  public final ImageView draftImageView;

  @NonNull
  public final CardView finishedCardView;

  @NonNull
  public final ConstraintLayout finishedConstraint;

  @NonNull
  public final ImageView finishedImage;

  @NonNull
  public final ImageView finishedImageView;

  @NonNull
  public final TextView finishedText;

  @NonNull
  public final ConstraintLayout historyView;

  @NonNull
  public final CardView inTreatmentCardView;

  @NonNull
  public final ImageView inTreatmentImage;

  @NonNull
  public final ImageView inTreatmentImageView;

  @NonNull
  public final CardView inspectionFinishedCardView;

  @NonNull
  public final ConstraintLayout inspectionFinishedConstraint;

  @NonNull
  public final ImageView inspectionFinishedImage;

  @NonNull
  public final ImageView inspectionFinishedImageView;

  @NonNull
  public final TextView inspectionFinishedText;

  /**
   * photosRecyclerView and recyclerView are two separate lists found under different ids. This
   * class sets no adapter or layout manager on either, so each shows nothing until a caller sets
   * them up.
   */
  @NonNull
  public final RecyclerView photosRecyclerView;

  /**
   * progressBar2 and seekBar are only stored here. Their progress, range and visibility stay as
   * the inflated layout left them until a caller changes them.
   */
  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final CardView sentCardView;

  @NonNull
  public final ImageView sentImage;

  @NonNull
  public final ImageView sentImageView;

  @NonNull
  public final ConstraintLayout sentToCostumerConstraint;

  @NonNull
  public final TextView sentToCustomerText;

  @NonNull
  public final TextView sentToText;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final ConstraintLayout startedTreatmentConstraint;

  @NonNull
  public final TextView startedTreatmentText;

  @NonNull
  public final TextView status;

  /**
   * The only card typed as MaterialCardView. The other cards are typed as CardView, which
   * MaterialCardView extends, so a layout change that swaps the classes must keep each field type
   * matching the view that is really there.
   */
  @NonNull
  public final MaterialCardView statusCardView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView time;

  /**
   * Typed AppCompatImageView rather than ImageView. If the view under R.id.view3 is not of that
   * type, the typed assignment in bind throws ClassCastException instead of taking the
   * missing-view path.
   */
  @NonNull
  public final AppCompatImageView view3;

  @NonNull
  public final AppCompatButton viewHistoryButton;

  private FragmentDetailsBinding(@NonNull ScrollView rootView,
      @NonNull CardView acceptedCardView, @NonNull ConstraintLayout acceptedConstraint,
      @NonNull ImageView acceptedImage, @NonNull ImageView acceptedImageView,
      @NonNull TextView acceptedText, @NonNull TextView attachedMedia,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout createdConstraint,
      @NonNull TextView createdText, @NonNull TextView dateText, @NonNull TextView dateText1,
      @NonNull TextView dateText2, @NonNull TextView dateText3, @NonNull TextView dateText4,
      @NonNull TextView dateText5, @NonNull TextView details, @NonNull CardView draftCardView,
      @NonNull ImageView draftImage, @NonNull ImageView draftImageView,
      @NonNull CardView finishedCardView, @NonNull ConstraintLayout finishedConstraint,
      @NonNull ImageView finishedImage, @NonNull ImageView finishedImageView,
      @NonNull TextView finishedText, @NonNull ConstraintLayout historyView,
      @NonNull CardView inTreatmentCardView, @NonNull ImageView inTreatmentImage,
      @NonNull ImageView inTreatmentImageView, @NonNull CardView inspectionFinishedCardView,
      @NonNull ConstraintLayout inspectionFinishedConstraint,
      @NonNull ImageView inspectionFinishedImage,
      @NonNull ImageView inspectionFinishedImageView, @NonNull TextView inspectionFinishedText,
      @NonNull RecyclerView photosRecyclerView, @NonNull ProgressBar progressBar2,
      @NonNull RecyclerView recyclerView, @NonNull SeekBar seekBar,
      @NonNull CardView sentCardView, @NonNull ImageView sentImage,
      @NonNull ImageView sentImageView, @NonNull ConstraintLayout sentToCostumerConstraint,
      @NonNull TextView sentToCustomerText, @NonNull TextView sentToText,
      @NonNull TextView serviceText, @NonNull ConstraintLayout startedTreatmentConstraint,
      @NonNull TextView startedTreatmentText, @NonNull TextView status,
      @NonNull MaterialCardView statusCardView, @NonNull TextView statusText,
      @NonNull TextView time, @NonNull AppCompatImageView view3,
      @NonNull AppCompatButton viewHistoryButton) {
    // Plain stores with no checks, because bind has already checked every view for null before
    // calling.
    this.rootView = rootView;
    this.acceptedCardView = acceptedCardView;
    this.acceptedConstraint = acceptedConstraint;
    this.acceptedImage = acceptedImage;
    this.acceptedImageView = acceptedImageView;
    this.acceptedText = acceptedText;
    this.attachedMedia = attachedMedia;
    this.backButton = backButton;
    this.createdConstraint = createdConstraint;
    this.createdText = createdText;
    this.dateText = dateText;
    this.dateText1 = dateText1;
    this.dateText2 = dateText2;
    this.dateText3 = dateText3;
    this.dateText4 = dateText4;
    this.dateText5 = dateText5;
    this.details = details;
    this.draftCardView = draftCardView;
    this.draftImage = draftImage;
    this.draftImageView = draftImageView;
    this.finishedCardView = finishedCardView;
    this.finishedConstraint = finishedConstraint;
    this.finishedImage = finishedImage;
    this.finishedImageView = finishedImageView;
    this.finishedText = finishedText;
    this.historyView = historyView;
    this.inTreatmentCardView = inTreatmentCardView;
    this.inTreatmentImage = inTreatmentImage;
    this.inTreatmentImageView = inTreatmentImageView;
    this.inspectionFinishedCardView = inspectionFinishedCardView;
    this.inspectionFinishedConstraint = inspectionFinishedConstraint;
    this.inspectionFinishedImage = inspectionFinishedImage;
    this.inspectionFinishedImageView = inspectionFinishedImageView;
    this.inspectionFinishedText = inspectionFinishedText;
    this.photosRecyclerView = photosRecyclerView;
    this.progressBar2 = progressBar2;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.sentCardView = sentCardView;
    this.sentImage = sentImage;
    this.sentImageView = sentImageView;
    this.sentToCostumerConstraint = sentToCostumerConstraint;
    this.sentToCustomerText = sentToCustomerText;
    this.sentToText = sentToText;
    this.serviceText = serviceText;
    this.startedTreatmentConstraint = startedTreatmentConstraint;
    this.startedTreatmentText = startedTreatmentText;
    this.status = status;
    this.statusCardView = statusCardView;
    this.statusText = statusText;
    this.time = time;
    this.view3 = view3;
    this.viewHistoryButton = viewHistoryButton;
  }

  /**
   * Returns the ScrollView that bind was given, which is the view a caller places in its hierarchy
   * or hands back as the screen content. Every public field refers to a view inside this tree.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater creates
   * no layout params from the root element's layout_ attributes, and the returned root has no
   * parent until a caller adds it somewhere.
   */
  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. Passing true would make
    // LayoutInflater return the parent rather than the inflated root, and bind needs the layout's
    // own root, which must be the ScrollView. Passing the parent still lets the inflater build
    // layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    // attachToParent true requires a non-null parent. With a null parent, the addView call throws
    // NullPointerException after the tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so its lookups search only the views from
    // this layout and not the parent's other children.
    return bind(root);
  }

  /**
   * Can bind a tree that was inflated elsewhere, as long as it has the fragment_details structure.
   * ViewBindings.findChildViewById searches below rootView and returns null when nothing has the
   * id, which feeds the null checks here. Example: in a tree missing only back_button, the first
   * six lookups succeed, the seventh returns null, the break skips the constructor call, and the
   * throw names back_button. Only the first missing id is reported, even when several are absent.
   */
  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives two exits. A successful run leaves through the return at its end,
    // and any break jumps past that return to the error path. Control can never fall off the end
    // of the block, so reaching the code after it always means a lookup failed. The local String
    // after the block may share the name missingId with this label, because Java keeps labels and
    // variables in separate namespaces.
    missingId: {
      // Each assignment to id happens before its lookup, so when a check breaks out, id still
      // holds the id that failed, not the one before it.
      id = R.id.acceptedCardView;
      CardView acceptedCardView = ViewBindings.findChildViewById(rootView, id);
      if (acceptedCardView == null) {
        break missingId;
      }

      // The field names are camelCase, while the ids mix styles, as with accepted_constraint and
      // acceptedCardView. Renaming an id in the layout means changing the R.id reference here as
      // well.
      id = R.id.accepted_constraint;
      ConstraintLayout acceptedConstraint = ViewBindings.findChildViewById(rootView, id);
      if (acceptedConstraint == null) {
        break missingId;
      }

      id = R.id.acceptedImage;
      ImageView acceptedImage = ViewBindings.findChildViewById(rootView, id);
      if (acceptedImage == null) {
        break missingId;
      }

      id = R.id.acceptedImageView;
      ImageView acceptedImageView = ViewBindings.findChildViewById(rootView, id);
      if (acceptedImageView == null) {
        break missingId;
      }

      id = R.id.accepted_text;
      TextView acceptedText = ViewBindings.findChildViewById(rootView, id);
      if (acceptedText == null) {
        break missingId;
      }

      id = R.id.attached_media;
      TextView attachedMedia = ViewBindings.findChildViewById(rootView, id);
      if (attachedMedia == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.created_constraint;
      ConstraintLayout createdConstraint = ViewBindings.findChildViewById(rootView, id);
      if (createdConstraint == null) {
        break missingId;
      }

      id = R.id.created_text;
      TextView createdText = ViewBindings.findChildViewById(rootView, id);
      if (createdText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.date_text1;
      TextView dateText1 = ViewBindings.findChildViewById(rootView, id);
      if (dateText1 == null) {
        break missingId;
      }

      id = R.id.date_text2;
      TextView dateText2 = ViewBindings.findChildViewById(rootView, id);
      if (dateText2 == null) {
        break missingId;
      }

      id = R.id.date_text3;
      TextView dateText3 = ViewBindings.findChildViewById(rootView, id);
      if (dateText3 == null) {
        break missingId;
      }

      id = R.id.date_text4;
      TextView dateText4 = ViewBindings.findChildViewById(rootView, id);
      if (dateText4 == null) {
        break missingId;
      }

      id = R.id.date_text5;
      TextView dateText5 = ViewBindings.findChildViewById(rootView, id);
      if (dateText5 == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.draftCardView;
      CardView draftCardView = ViewBindings.findChildViewById(rootView, id);
      if (draftCardView == null) {
        break missingId;
      }

      id = R.id.draftImage;
      ImageView draftImage = ViewBindings.findChildViewById(rootView, id);
      if (draftImage == null) {
        break missingId;
      }

      id = R.id.draftImageView;
      ImageView draftImageView = ViewBindings.findChildViewById(rootView, id);
      if (draftImageView == null) {
        break missingId;
      }

      id = R.id.finishedCardView;
      CardView finishedCardView = ViewBindings.findChildViewById(rootView, id);
      if (finishedCardView == null) {
        break missingId;
      }

      id = R.id.finished_constraint;
      ConstraintLayout finishedConstraint = ViewBindings.findChildViewById(rootView, id);
      if (finishedConstraint == null) {
        break missingId;
      }

      id = R.id.finishedImage;
      ImageView finishedImage = ViewBindings.findChildViewById(rootView, id);
      if (finishedImage == null) {
        break missingId;
      }

      id = R.id.finishedImageView;
      ImageView finishedImageView = ViewBindings.findChildViewById(rootView, id);
      if (finishedImageView == null) {
        break missingId;
      }

      id = R.id.finished_text;
      TextView finishedText = ViewBindings.findChildViewById(rootView, id);
      if (finishedText == null) {
        break missingId;
      }

      id = R.id.history_view;
      ConstraintLayout historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.inTreatmentCardView;
      CardView inTreatmentCardView = ViewBindings.findChildViewById(rootView, id);
      if (inTreatmentCardView == null) {
        break missingId;
      }

      id = R.id.inTreatmentImage;
      ImageView inTreatmentImage = ViewBindings.findChildViewById(rootView, id);
      if (inTreatmentImage == null) {
        break missingId;
      }

      id = R.id.inTreatmentImageView;
      ImageView inTreatmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (inTreatmentImageView == null) {
        break missingId;
      }

      id = R.id.inspectionFinishedCardView;
      CardView inspectionFinishedCardView = ViewBindings.findChildViewById(rootView, id);
      if (inspectionFinishedCardView == null) {
        break missingId;
      }

      id = R.id.inspection_finished_constraint;
      ConstraintLayout inspectionFinishedConstraint = ViewBindings.findChildViewById(rootView, id);
      if (inspectionFinishedConstraint == null) {
        break missingId;
      }

      id = R.id.inspectionFinishedImage;
      ImageView inspectionFinishedImage = ViewBindings.findChildViewById(rootView, id);
      if (inspectionFinishedImage == null) {
        break missingId;
      }

      id = R.id.inspectionFinishedImageView;
      ImageView inspectionFinishedImageView = ViewBindings.findChildViewById(rootView, id);
      if (inspectionFinishedImageView == null) {
        break missingId;
      }

      id = R.id.inspection_finished_text;
      TextView inspectionFinishedText = ViewBindings.findChildViewById(rootView, id);
      if (inspectionFinishedText == null) {
        break missingId;
      }

      id = R.id.photos_recyclerView;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      // The lookup order follows the field order and has no other meaning. Reordering these blocks
      // changes only which id gets reported when more than one view is missing.
      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sentCardView;
      CardView sentCardView = ViewBindings.findChildViewById(rootView, id);
      if (sentCardView == null) {
        break missingId;
      }

      id = R.id.sentImage;
      ImageView sentImage = ViewBindings.findChildViewById(rootView, id);
      if (sentImage == null) {
        break missingId;
      }

      id = R.id.sentImageView;
      ImageView sentImageView = ViewBindings.findChildViewById(rootView, id);
      if (sentImageView == null) {
        break missingId;
      }

      id = R.id.sent_to_costumer_constraint;
      ConstraintLayout sentToCostumerConstraint = ViewBindings.findChildViewById(rootView, id);
      if (sentToCostumerConstraint == null) {
        break missingId;
      }

      id = R.id.sent_to_customer_text;
      TextView sentToCustomerText = ViewBindings.findChildViewById(rootView, id);
      if (sentToCustomerText == null) {
        break missingId;
      }

      id = R.id.sent_to_text;
      TextView sentToText = ViewBindings.findChildViewById(rootView, id);
      if (sentToText == null) {
        break missingId;
      }

      id = R.id.service_text;
      TextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.started_treatment_constraint;
      ConstraintLayout startedTreatmentConstraint = ViewBindings.findChildViewById(rootView, id);
      if (startedTreatmentConstraint == null) {
        break missingId;
      }

      id = R.id.started_treatment_text;
      TextView startedTreatmentText = ViewBindings.findChildViewById(rootView, id);
      if (startedTreatmentText == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The value returned by findChildViewById is cast to the type of the local variable. A view
      // with this id but the wrong class throws ClassCastException here and does not take the
      // missing-view path.
      id = R.id.status_cardView;
      MaterialCardView statusCardView = ViewBindings.findChildViewById(rootView, id);
      if (statusCardView == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.view3;
      AppCompatImageView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Last required view. If it is found, every local passed to the constructor below is known
      // to be non-null.
      id = R.id.view_history_button;
      AppCompatButton viewHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (viewHistoryButton == null) {
        break missingId;
      }

      // The ScrollView cast is applied to the view bind was given, not to one found by a lookup.
      // It runs only after every lookup has succeeded, so a tree whose root has the wrong type but
      // a full set of children still fails here.
      return new FragmentDetailsBinding((ScrollView) rootView, acceptedCardView,
          acceptedConstraint, acceptedImage, acceptedImageView, acceptedText, attachedMedia,
          backButton, createdConstraint, createdText, dateText, dateText1, dateText2, dateText3,
          dateText4, dateText5, details, draftCardView, draftImage, draftImageView,
          finishedCardView, finishedConstraint, finishedImage, finishedImageView, finishedText,
          historyView, inTreatmentCardView, inTreatmentImage, inTreatmentImageView,
          inspectionFinishedCardView, inspectionFinishedConstraint, inspectionFinishedImage,
          inspectionFinishedImageView, inspectionFinishedText, photosRecyclerView, progressBar2,
          recyclerView, seekBar, sentCardView, sentImage, sentImageView, sentToCostumerConstraint,
          sentToCustomerText, sentToText, serviceText, startedTreatmentConstraint,
          startedTreatmentText, status, statusCardView, statusText, time, view3, viewHistoryButton);
    }
    // The id always comes from the R.id constants above, so resolving its name is expected to
    // succeed. The name has the form package:type/entry, for example
    // "com.meltara.followup:id/back_button".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message is the fixed prefix joined
    // to the resource name, so callers catching resource-lookup exceptions will not see it under
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
