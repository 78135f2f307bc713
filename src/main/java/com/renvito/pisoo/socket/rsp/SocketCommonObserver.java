/*
 * Base observer of a socket request: onSuccess gets the answer, onFailure the reason it failed
 * (as a SocketRequestException when the socket layer gave one, then as text), and onEnd runs after
 * either.
 */
package com.renvito.pisoo.socket.rsp;

import app.socket.SocketRequestException;

import io.reactivex.observers.DisposableObserver;

public abstract class SocketCommonObserver extends DisposableObserver<SocketRsp> {

   public abstract void onSuccess(SocketRsp rsp);

   public void onFailure(SocketRequestException e) {
      onFailure(e.getMessage());
   }

   public void onFailure(String msg) {
   }

   public void onEnd() {
   }

   @Override
   public void onNext(SocketRsp rsp) {
      onSuccess(rsp);
   }

   @Override
   public void onError(Throwable e) {
      if (e instanceof SocketRequestException) {
         onFailure((SocketRequestException) e);
      } else {
         onFailure(e.getMessage() != null ? e.getMessage() : e.toString());
      }
      onEnd();
   }

   @Override
   public void onComplete() {
      onEnd();
   }
}
