/*
 * Runs one of two follow-up steps for a BiometricFragment, picked by mode. Mode 0 clears the view
 * model's pendingDismiss flag. Any other mode makes sure the view model has a ViewModelState and,
 * when that state's kind is 1, launches a ResultCoroutine on a scope built from the IO dispatcher.
 */
package app.onboarding.binding;

import do_.u0_2;

import jc.CoroutineLauncher;

import ko.ClipboardHelper;

import app.viewbinding.ViewBindingUtils;

import io.DispatchersIO;

import app.notepad.pinlock.ResultCoroutine;

public final class BiometricDismissTask implements Runnable {
   public final int mode;
   public final BiometricFragment fragment;

   public BiometricDismissTask(BiometricFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      BiometricFragment fragment = this.fragment;
      switch (mode) {
      case 0:
         fragment.viewModel.pendingDismiss = false;
         return;
      default:
         BiometricViewModel viewModel = fragment.viewModel;
         // stateHolder is created lazily, so the kind check below always has a state to read.
         if (viewModel.stateHolder == null) {
            viewModel.stateHolder = new ViewModelState(viewModel, 0);
         }

         // Kinds other than 1 do nothing beyond creating the state.
         switch (((ViewModelState)viewModel.stateHolder).kind) {
         case 1:
            ClipboardHelper helper = u0_2.a;
            CoroutineLauncher.launch$default(ViewBindingUtils.scope(DispatchersIO.instance), null, null, new ResultCoroutine(2, null), 3);
            break;
         default:
            break;
         }
         return;
      }
   }
}
