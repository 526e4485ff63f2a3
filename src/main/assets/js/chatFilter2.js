(function () {
  // Shows the chat alone: every other child of the body is hidden.
  var chat = document.getElementById('chat') || document.querySelector('main');
  if (!chat) return;
  var children = document.body.children;
  for (var i = 0; i < children.length; i++) {
    if (children[i] !== chat && children[i].tagName !== 'SCRIPT') children[i].style.display = 'none';
  }
  // A link that downloads the conversation as plain text.
  if (!document.getElementById('chat_download')) {
    var link = document.createElement('a');
    link.id = 'chat_download';
    link.textContent = 'Download';
    link.download = 'chat.txt';
    link.onclick = function () {
      link.href = 'data:text/plain,' + encodeURIComponent(chat.innerText);
    };
    chat.appendChild(link);
  }
})();
